/*
 * Keeps the app's lookup lists and recorded observations in a local SQLite database built on
 * SQLiteOpenHelper. On a fresh install, the first getWritableDatabase call runs onCreate, which
 * makes eight tables, each keyed by an autoincrementing id: notes, locations, roles, ranks,
 * location-role pairs, rank-role pairs, observations and observation-history ranges. One of the
 * two initialise methods then seeds the lookup tables row by row through the add methods. Callers
 * read rows back as Cursors from the get methods and change them through the delete, edit and
 * update methods. Pairings are joined by the text of location, role and rank names, not by id, so
 * every table must use the same spelling. Each write method gets the database, runs its statement
 * and closes it after each statement, while the get methods leave the returned Cursor open for the
 * caller to close.
 */
package sutd.dev.handhygiene;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Single helper for every table. The constants below name the tables and columns for the CREATE
 * statements, the inserts and the queries alike, so renaming a constant changes all of that SQL
 * but does not rename a column in a database file that already exists.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * File name the helper opens. Changing it points the helper at a new, empty file, on which
	 * onCreate runs again.
	 */
	private static final String DATABASE_NAME = "HandHygiene.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs. Since
	 * onUpgrade only reruns CREATE TABLE IF NOT EXISTS, a new table would appear, but a new column
	 * in an existing table would not.
	 */
	private static final int DATABASE_VERSION = 1;

	// used for accessing the tables
	private static final String KEY_ID = "id";

	/**
	 * Table names. The rank table holds rank labels alone, while rankrole and locationrole hold
	 * pairs of names that link roles to ranks and to locations.
	 */
	private static final String TABLE_ROLE = "role";
	private static final String TABLE_RANK = "rank";
	private static final String TABLE_RANK_ROLE = "rankrole";
	private static final String TABLE_LOCATION = "location";
	private static final String TABLE_LOC_ROLE = "locationrole";
	private static final String TABLE_OBSERVATION = "observation";
	private static final String TABLE_NOTES = "notes";

	// table columns

	private static final String KEY_LOCATION = "location";
	/**
	 * Column of the notes table only. Observation rows use a separate literal column called notes,
	 * so this key cannot be used for that column.
	 */
	private static final String KEY_NOTES = "note";
	/**
	 * Declared VARCHAR, so SQLite gives this column text affinity and stores the int passed to
	 * addLocation or editLocation as text; for example, 0 is stored as the text "0".
	 */
	private static final String KEY_FAVOURITE = "favourite";

	/**
	 * The names role, full_text and rank appear as columns in several tables (role, locationrole,
	 * rankrole and observation), so one constant addresses the same column name in each of them.
	 */
	private static final String KEY_ROLE = "role";
	private static final String KEY_FULL_TEXT = "full_text";
	private static final String KEY_DESCRIPTION = "description";
	private static final String KEY_RANK = "rank";
	
	/**
	 * Each row records a count, a time text and a startID/endID pair of observation ids.
	 * getObservationHistoryResend reads the observations that lie between such a pair.
	 */
	private static final String TABLE_OBSERVATION_HISTORY = "obs_history";

	/**
	 * Passes no CursorFactory, so default cursors are used. No database file is opened until the
	 * first getWritableDatabase call.
	 */
	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Builds each CREATE statement by concatenation and runs them in turn. IF NOT EXISTS lets
	 * onUpgrade call this again on a database that already has the tables without failing or
	 * dropping rows. INTEGER PRIMARY KEY AUTOINCREMENT makes id an alias for the rowid, and SQLite
	 * never hands out the same value again, even after rows are deleted.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// creation of tables
		String CREATE_NOTES_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NOTES + " ( "
				+ KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_NOTES
				+ " VARCHAR" + ")";

		// Each location row keeps its favourite value next to the name. Every seeded row starts
		// with 0, and editLocation changes it later.
		String CREATE_LOCATION_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_LOCATION + " (" 
				+ KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_LOCATION
				+ " VARCHAR, " + KEY_FAVOURITE + " VARCHAR " + ")";

		// Pairs are stored by name, one row for each location and a role that goes with it. No key
		// ties a row to the location or role tables, so renaming or removing a location or role
		// elsewhere does not update these rows by itself.
		String CREATE_LOC_ROLE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_LOC_ROLE + " (" 
				+ KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_LOCATION	// location in LOC_ROLE table
				+ " VARCHAR, " + KEY_ROLE + " VARCHAR" + ")";						// role in LOC_ROLE table

		// The rank column here holds a single rank text per role, set by addRole or
		// updateRoleRank. It is independent of the rankrole pairings.
		String CREATE_ROLE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_ROLE + " (" 				
				+ KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_ROLE		// role in ROLE table
				+ " VARCHAR, " + KEY_FULL_TEXT + " VARCHAR, " + KEY_DESCRIPTION	
				+ " VARCHAR, " + KEY_RANK + " VARCHAR " + ")";

		// Plain list of rank labels. getAllRanks reads it and deleteRank removes from it.
		String CREATE_ROLE_RANK_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_RANK + " ( "								
				+ KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_RANK + " VARCHAR " + ")";			// rank in RANK table

		// One row per role and rank pair. getRankRole and getRoleRank read it from either side.
		String CREATE_RANKROLE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_RANK_ROLE + " ( "
		+ KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_RANK + " VARCHAR, " 	// rank and role columns in RANKROLE table
				+ KEY_ROLE + " VARCHAR " + ")";

		// One row per recorded observation. The column list must match the 21 keys that
		// addObservation puts. Text columns take whatever strings the caller sends, while
		// no_compliance and no_opportunity are integer counts.
		String CREATE_OBSERVATIONS_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_OBSERVATION + "( "
				+ KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "month VARCHAR, "
				+ "time VARCHAR, "
				+ "location VARCHAR, "
				+ "role VARCHAR, "
				+ "full_text VARCHAR, "
				+ "rank VARCHAR, "
				+ "staff VARCHAR, "
				+ "moments VARCHAR, "
				+ "compliance VARCHAR, "
				+ "no_compliance INTEGER, "
				+ "no_opportunity INTEGER, "
				+ "username VARCHAR, "
				+ "notes VARCHAR, "
				+ "contact VARCHAR, "
				+ "droplet VARCHAR, "
				+ "airbourne VARCHAR, "
				+ "glove VARCHAR, "
				+ "gown VARCHAR, "
				+ "sun VARCHAR, "
				+ "nmask VARCHAR, "
				+ "remarks VARCHAR "
				+")";
		
		// startID and endID are VARCHAR, so the int ids that addObservationHistory passes are
		// stored as text. The resend query takes its bounds as int parameters rather than reading
		// these columns itself.
		String CREATE_OBSERVATION_HISTORY_TABLE = "CREATE TABLE IF NOT EXISTS "+TABLE_OBSERVATION_HISTORY+ "("
				+ KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "num INTEGER, "
				+ "time VARCHAR, "
				+ "startID VARCHAR, "
				+ "endID VARCHAR" +")";
		
		// No table refers to another, so the order of these statements does not matter. All eight
		// run within the single onCreate call.
		db.execSQL(CREATE_NOTES_TABLE);
		db.execSQL(CREATE_LOCATION_TABLE);
		db.execSQL(CREATE_LOC_ROLE_TABLE);
		db.execSQL(CREATE_ROLE_TABLE);
		db.execSQL(CREATE_ROLE_RANK_TABLE);
		db.execSQL(CREATE_RANKROLE_TABLE);
		db.execSQL(CREATE_OBSERVATIONS_TABLE);
		db.execSQL(CREATE_OBSERVATION_HISTORY_TABLE);
	}

	/**
	 * Calls onCreate again on a database that already exists; each table is created only if it is
	 * missing, so existing data is kept.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Create tables again
		onCreate(db);
	}

	// data initialisation
	public void initialiseCGHData() {
		// Seeds every lookup table with the numbered-ward list. Each add call below opens and
		// closes the database once, so the method runs several hundred separate inserts. Nothing
		// checks for existing rows, so a second call adds every row again. favNumber gives every
		// seeded location a favourite value of 0.
		int favNumber = 0;
		// NOTES
		addNotes("Advice given");
		addNotes("Gloves not changed between patients");
		addNotes("Good hand hygiene technique");
		addNotes("Poor hand hygiene technique");
		addNotes("VRE outbreak");
		addNotes("C. difficile outbreak");
		addNotes("MDRO outbreak");
		addNotes("Ward round");

		// LOCATIONS
		addLocation("A&E", favNumber);
		// Location names here are the exact strings that the location-role rows below must repeat.
		// getLocRole matches them with a case-sensitive equality test, so a spelling difference
		// leaves a location with no roles.
		addLocation("SC", favNumber);
		addLocation("Radiology", favNumber);
		addLocation("Renal", favNumber);
		addLocation("Day Surgery", favNumber);
		addLocation("Endoscopy", favNumber);
		addLocation("MOT", favNumber);
		addLocation("SICU", favNumber);
		addLocation("Cath Lab", favNumber);
		addLocation("MICU", favNumber);
		addLocation("Ward 14", favNumber);
		addLocation("Ward 34", favNumber);
		addLocation("Ward 44", favNumber);
		addLocation("Ward 15", favNumber);
		addLocation("Ward 25", favNumber);
		addLocation("Ward 35", favNumber);
		addLocation("Ward 45", favNumber);
		addLocation("Ward 16", favNumber);
		addLocation("Ward 26", favNumber);
		addLocation("Ward 36", favNumber);
		addLocation("Ward 46", favNumber);
		addLocation("Ward 17", favNumber);
		addLocation("Ward 27", favNumber);
		addLocation("Ward 37", favNumber);
		addLocation("Ward 47", favNumber);
		addLocation("Ward 18", favNumber);
		addLocation("Ward 28", favNumber);
		addLocation("Ward 38", favNumber);
		addLocation("Ward 48", favNumber);
		addLocation("Ward 19", favNumber);
		addLocation("Ward 29", favNumber);
		addLocation("Ward 39", favNumber);
		addLocation("Ward 49", favNumber);
		addLocation("Ward 55", favNumber);
		addLocation("Ward 56", favNumber);
		addLocation("Ward 57", favNumber);
		addLocation("Ward 58", favNumber);
		addLocation("Ward 59", favNumber);
		addLocation("Ward 64", favNumber);
		addLocation("Ward 67", favNumber);
		addLocation("Ward 68", favNumber);

		// LOCATION-ROLE
		addLocationRole("A&E", "Nurse");
		// Role values are the short codes stored in the role column by addRole, not their
		// full_text names. A pair therefore leads back to its role row through getRole with the
		// same code.
		addLocationRole("A&E", "ER");
		addLocationRole("A&E", "MED");
		addLocationRole("A&E", "CVM");
		addLocationRole("A&E", "SUR");
		addLocationRole("A&E", "OTO");
		addLocationRole("A&E", "NES");
		addLocationRole("SC", "Nurse");
		addLocationRole("SC", "ENT");
		addLocationRole("SC", "EYE");
		addLocationRole("SC", "DERM");
		addLocationRole("SC", "ID");
		addLocationRole("SC", "DENTAL");
		addLocationRole("SC", "ANA");
		addLocationRole("Radiology", "Nurse");
		addLocationRole("Radiology", "RAD");
		addLocationRole("Radiology", "ANA");
		addLocationRole("Radiology", "CVM");
		addLocationRole("Radiology", "MED");
		addLocationRole("Radiology", "SUR");
		addLocationRole("Radiology", "URO");
		addLocationRole("Renal", "Nurse");
		addLocationRole("Renal", "RENAL");
		addLocationRole("Renal", "MED");
		addLocationRole("Renal", "ENDO");
		addLocationRole("Renal", "GASTRO");
		addLocationRole("Renal", "RESPI");
		addLocationRole("Renal", "SUR");
		addLocationRole("Day Surgery", "Nurse");
		addLocationRole("Day Surgery", "ANA");
		addLocationRole("Day Surgery", "CVM");
		addLocationRole("Day Surgery", "URO");
		addLocationRole("Day Surgery", "DENTAL");
		addLocationRole("Day Surgery", "OTO");
		addLocationRole("Day Surgery", "SUR");
		addLocationRole("Endoscopy", "Nurse");
		addLocationRole("Endoscopy", "GASTRO");
		addLocationRole("Endoscopy", "MED");
		addLocationRole("Endoscopy", "SUR");
		addLocationRole("Endoscopy", "URO");
		addLocationRole("Endoscopy", "ANA");
		addLocationRole("Endoscopy", "CVM");
		addLocationRole("MOT", "Nurse");
		addLocationRole("MOT", "ANA");
		addLocationRole("MOT", "SUR");
		addLocationRole("MOT", "OTO");
		addLocationRole("MOT", "URO");
		addLocationRole("MOT", "NES");
		addLocationRole("MOT", "ENT");
		addLocationRole("SICU", "Nurse");
		addLocationRole("SICU", "ANA");
		addLocationRole("SICU", "SUR");
		addLocationRole("SICU", "OTO");
		addLocationRole("SICU", "URO");
		addLocationRole("SICU", "ENT");
		addLocationRole("SICU", "NES");
		addLocationRole("Cath Lab", "Nurse");
		addLocationRole("Cath Lab", "CVM");
		addLocationRole("Cath Lab", "ANA");
		addLocationRole("Cath Lab", "DERM");
		addLocationRole("Cath Lab", "ENDO");
		addLocationRole("Cath Lab", "ENT");
		// Cath Lab is also paired with the UNKNOWN code, which addRole later defines like any
		// other role, with UNKNOWN as its description too.
		addLocationRole("Cath Lab", "UNKNOWN");
		addLocationRole("MICU", "Nurse");
		addLocationRole("MICU", "CVM");
		addLocationRole("MICU", "RESPI");
		addLocationRole("MICU", "MED");
		addLocationRole("MICU", "RENAL");
		addLocationRole("MICU", "GERI");
		addLocationRole("MICU", "ID");
		addLocationRole("Ward 14", "Nurse");
		addLocationRole("Ward 14", "PSY");
		addLocationRole("Ward 14", "MED");
		addLocationRole("Ward 14", "GASTRO");
		addLocationRole("Ward 14", "ENDO");
		addLocationRole("Ward 14", "ID");
		addLocationRole("Ward 14", "RESPI");
		addLocationRole("Ward 34", "Nurse");
		addLocationRole("Ward 34", "MED");
		addLocationRole("Ward 34", "SUR");
		addLocationRole("Ward 34", "OTO");
		addLocationRole("Ward 34", "CVM");
		addLocationRole("Ward 34", "RENAL");
		addLocationRole("Ward 34", "RESPI");
		addLocationRole("Ward 44", "Nurse");
		addLocationRole("Ward 44", "NEURO");
		addLocationRole("Ward 44", "RESPI");
		addLocationRole("Ward 44", "MED");
		addLocationRole("Ward 44", "RENAL");
		addLocationRole("Ward 44", "ENDO");
		addLocationRole("Ward 44", "GASTRO");
		addLocationRole("Ward 15", "Nurse");
		addLocationRole("Ward 15", "SUR");
		addLocationRole("Ward 15", "OTO");
		addLocationRole("Ward 15", "MED");
		addLocationRole("Ward 15", "ENDO");
		addLocationRole("Ward 15", "RESPI");
		addLocationRole("Ward 15", "ID");
		addLocationRole("Ward 25", "Nurse");
		addLocationRole("Ward 25", "ENDO");
		addLocationRole("Ward 25", "GASTRO");
		addLocationRole("Ward 25", "RESPI");
		addLocationRole("Ward 25", "RENAL");
		addLocationRole("Ward 25", "ID");
		addLocationRole("Ward 25", "CVM");
		addLocationRole("Ward 35", "Nurse");
		addLocationRole("Ward 35", "GERI");
		addLocationRole("Ward 35", "MED");
		addLocationRole("Ward 35", "CVM");
		addLocationRole("Ward 35", "ENDO");
		addLocationRole("Ward 35", "GASTRO");
		addLocationRole("Ward 35", "ID");
		addLocationRole("Ward 45", "Nurse");
		addLocationRole("Ward 45", "GERI");
		addLocationRole("Ward 45", "MED");
		addLocationRole("Ward 45", "CVM");
		addLocationRole("Ward 45", "ENDO");
		addLocationRole("Ward 45", "GASTRO");
		addLocationRole("Ward 45", "ID");
		addLocationRole("Ward 16", "Nurse");
		addLocationRole("Ward 16", "URO");
		addLocationRole("Ward 16", "SUR");
		addLocationRole("Ward 16", "OTO");
		addLocationRole("Ward 16", "NES");
		addLocationRole("Ward 16", "ENT");
		addLocationRole("Ward 16", "RENAL");
		addLocationRole("Ward 26", "Nurse");
		addLocationRole("Ward 26", "URO");
		addLocationRole("Ward 26", "SUR");
		addLocationRole("Ward 26", "OTO");
		addLocationRole("Ward 26", "NES");
		addLocationRole("Ward 26", "ENT");
		addLocationRole("Ward 26", "RENAL");
		addLocationRole("Ward 36", "Nurse");
		addLocationRole("Ward 36", "OTO");
		addLocationRole("Ward 36", "SUR");
		addLocationRole("Ward 36", "URO");
		addLocationRole("Ward 36", "NES");
		addLocationRole("Ward 36", "ENT");
		addLocationRole("Ward 36", "ID");
		addLocationRole("Ward 46", "Nurse");
		addLocationRole("Ward 46", "OTO");
		addLocationRole("Ward 46", "SUR");
		addLocationRole("Ward 46", "URO");
		addLocationRole("Ward 46", "NES");
		addLocationRole("Ward 46", "ENT");
		addLocationRole("Ward 46", "ID");
		addLocationRole("Ward 17", "Nurse");
		addLocationRole("Ward 17", "ID");
		addLocationRole("Ward 17", "RESPI");
		addLocationRole("Ward 17", "MED");
		addLocationRole("Ward 17", "CVM");
		addLocationRole("Ward 17", "DERM");
		addLocationRole("Ward 17", "GERI");
		addLocationRole("Ward 27", "Nurse");
		addLocationRole("Ward 27", "OTO");
		addLocationRole("Ward 27", "SUR");
		addLocationRole("Ward 27", "URO");
		addLocationRole("Ward 27", "NES");
		addLocationRole("Ward 27", "ENT");
		addLocationRole("Ward 27", "EYE");
		addLocationRole("Ward 37", "Nurse");
		addLocationRole("Ward 37", "OTO");
		addLocationRole("Ward 37", "SUR");
		addLocationRole("Ward 37", "URO");
		addLocationRole("Ward 37", "NES");
		addLocationRole("Ward 37", "ENT");
		addLocationRole("Ward 37", "EYE");
		addLocationRole("Ward 47", "Nurse");
		addLocationRole("Ward 47", "OTO");
		addLocationRole("Ward 47", "SUR");
		addLocationRole("Ward 47", "URO");
		addLocationRole("Ward 47", "NES");
		addLocationRole("Ward 47", "ENT");
		addLocationRole("Ward 47", "EYE");
		addLocationRole("Ward 18", "Nurse");
		addLocationRole("Ward 18", "CVM");
		addLocationRole("Ward 18", "RESPI");
		addLocationRole("Ward 18", "MED");
		addLocationRole("Ward 18", "RENAL");
		addLocationRole("Ward 18", "ID");
		addLocationRole("Ward 18", "NEURO");
		addLocationRole("Ward 28", "Nurse");
		addLocationRole("Ward 28", "MED");
		addLocationRole("Ward 28", "CVM");
		addLocationRole("Ward 28", "GERI");
		addLocationRole("Ward 28", "ID");
		addLocationRole("Ward 28", "ENDO");
		addLocationRole("Ward 28", "GASTRO");
		addLocationRole("Ward 38", "Nurse");
		addLocationRole("Ward 38", "CVM");
		addLocationRole("Ward 38", "RESPI");
		addLocationRole("Ward 38", "MED");
		addLocationRole("Ward 38", "RENAL");
		addLocationRole("Ward 38", "ID");
		addLocationRole("Ward 38", "NEURO");
		addLocationRole("Ward 48", "Nurse");
		addLocationRole("Ward 48", "GASTRO");
		addLocationRole("Ward 48", "ENDO");
		addLocationRole("Ward 48", "MED");
		addLocationRole("Ward 48", "ID");
		addLocationRole("Ward 48", "RENAL");
		addLocationRole("Ward 48", "DERM");
		addLocationRole("Ward 19", "Nurse");
		addLocationRole("Ward 19", "RESPI");
		addLocationRole("Ward 19", "MED");
		addLocationRole("Ward 19", "ENDO");
		addLocationRole("Ward 19", "GASTRO");
		addLocationRole("Ward 19", "RENAL");
		addLocationRole("Ward 19", "ID");
		addLocationRole("Ward 29", "Nurse");
		addLocationRole("Ward 29", "RESPI");
		addLocationRole("Ward 29", "MED");
		addLocationRole("Ward 29", "ENDO");
		addLocationRole("Ward 29", "GASTRO");
		addLocationRole("Ward 29", "RENAL");
		addLocationRole("Ward 29", "ID");
		addLocationRole("Ward 39", "Nurse");
		addLocationRole("Ward 39", "OTO");
		addLocationRole("Ward 39", "SUR");
		addLocationRole("Ward 39", "URO");
		addLocationRole("Ward 39", "NES");
		addLocationRole("Ward 39", "ENT");
		addLocationRole("Ward 39", "EYE");
		addLocationRole("Ward 49", "Nurse");
		addLocationRole("Ward 49", "GASTRO");
		addLocationRole("Ward 49", "ENDO");
		addLocationRole("Ward 49", "MED");
		addLocationRole("Ward 49", "RESPI");
		addLocationRole("Ward 49", "RENAL");
		addLocationRole("Ward 49", "DERM");
		addLocationRole("Ward 59", "Nurse");
		addLocationRole("Ward 59", "GERI");
		addLocationRole("Ward 59", "MED");
		addLocationRole("Ward 59", "RMD");
		addLocationRole("Ward 59", "RENAL");
		addLocationRole("Ward 59", "ID");
		addLocationRole("Ward 59", "DERM");
		addLocationRole("Ward 64", "Nurse");
		addLocationRole("Ward 64", "RMD");
		addLocationRole("Ward 64", "MED");
		addLocationRole("Ward 64", "GERI");
		addLocationRole("Ward 64", "RESPI");
		addLocationRole("Ward 64", "ID");
		addLocationRole("Ward 64", "DERM");
		addLocationRole("Ward 67", "Nurse");
		addLocationRole("Ward 67", "REHAB");
		addLocationRole("Ward 67", "GERI");
		addLocationRole("Ward 67", "MED");
		addLocationRole("Ward 67", "Phlebo");
		addLocationRole("Ward 67", "PT");
		addLocationRole("Ward 67", "OT");
		addLocationRole("Ward 68", "Nurse");
		addLocationRole("Ward 68", "REHAB");
		addLocationRole("Ward 68", "GERI");
		addLocationRole("Ward 68", "MED");
		addLocationRole("Ward 68", "Phlebo");
		addLocationRole("Ward 68", "PT");
		addLocationRole("Ward 68", "OT");
		addLocationRole("Ward 55", "Nurse");
		addLocationRole("Ward 55", "REHAB");
		addLocationRole("Ward 55", "GERI");
		addLocationRole("Ward 55", "MED");
		addLocationRole("Ward 55", "Phlebo");
		addLocationRole("Ward 55", "PT");
		addLocationRole("Ward 55", "OT");
		addLocationRole("Ward 56", "Nurse");
		addLocationRole("Ward 56", "REHAB");
		addLocationRole("Ward 56", "GERI");
		addLocationRole("Ward 56", "MED");
		addLocationRole("Ward 56", "Phlebo");
		addLocationRole("Ward 56", "PT");
		addLocationRole("Ward 56", "OT");
		addLocationRole("Ward 57", "Nurse");
		addLocationRole("Ward 57", "REHAB");
		addLocationRole("Ward 57", "GERI");
		addLocationRole("Ward 57", "MED");
		addLocationRole("Ward 57", "Phlebo");
		addLocationRole("Ward 57", "PT");
		addLocationRole("Ward 57", "OT");
		addLocationRole("Ward 58", "Nurse");
		addLocationRole("Ward 58", "REHAB");
		addLocationRole("Ward 58", "GERI");
		addLocationRole("Ward 58", "MED");
		addLocationRole("Ward 58", "Phlebo");
		addLocationRole("Ward 58", "PT");
		addLocationRole("Ward 58", "OT");

		// ROLES
		addRole("Nurse", "Nurse", "Nurse","");
		// Arguments are the code, the full text, the description and the rank. The last one fills
		// the role table's rank column and can later be replaced through updateRoleRank.
		addRole("ANA", "Anaesthesia", "Doctor","");
		addRole("CVM", "Cardiology", "Doctor","");
		addRole("DERM", "Dermatology", "Doctor","");
		addRole("ENDO", "Endocrinology", "Doctor","");
		addRole("ENT", "ENT", "Doctor","");
		addRole("ER", "Emergency", "Doctor","");
		addRole("EYE", "Eye", "Doctor","");
		addRole("GASTRO", "Gastroenterology", "Doctor","");
		addRole("GERI", "Geriatric", "Doctor","");
		addRole("ID", "Infectious Disease", "Doctor","");
		addRole("MED", "Medicine", "Doctor","");
		addRole("NEURO", "Neurology", "Doctor","");
		addRole("NES", "Neuro Surgery", "Doctor","");
		addRole("DENTAL", "Dental", "Doctor","");
		addRole("OTO", "Orthopaedic", "Doctor","");
		addRole("PSY", "Psychological", "Doctor","");
		addRole("RAD", "Radiology", "Doctor","");
		addRole("RENAL", "Renal", "Doctor","");
		addRole("RESPI", "Respiratory", "Doctor","");
		addRole("REHAB", "Rehabilitation", "Doctor","");
		addRole("SUR", "Surgical", "Doctor","");
		addRole("URO", "Urology", "Doctor","");
		addRole("UNKNOWN", "UNKNOWN", "UNKNOWN","");
		
		// The description column groups the codes. In these rows it is Doctor, Nurse, AHP,
		// Ancillary or UNKNOWN.
		addRole("Other AHP", "Other AHP", "AHP","");
		addRole("PT", "Physiotherapist", "AHP","");
		addRole("OT", "Occupational Therapist", "AHP","");
		addRole("ST", "Speech Therapist", "AHP","");
		addRole("Phlebo", "Phlebotomist", "AHP","");
		addRole("Radiographer", "Radiographer", "AHP","");
		addRole("RT", "Respiratory Therapist", "AHP","");
		
		addRole("Housekeeper", "Housekeeper", "Ancillary","");
		addRole("Porter", "Porter", "Ancillary","");
		addRole("HCA", "Health Care Attendant", "Ancillary","");

		// No addRankRole call below names either student role, so after this method getRoleRank
		// for either one returns an empty cursor.
		addRole("NUR Student", "Nursing Student", "Nurse","");
		addRole("MED Student", "Medical Student", "Doctor","");

		// RANK
		addRank("NM/NC");
		// The first five labels pair with the Nurse role below, while Senior, Junior and Unknown
		// pair with the other roles. No rank-role row in this method uses Others.
		addRank("RN");
		addRank("EN");
		addRank("PCA");
		addRank("Nur Student");

		addRank("Others");
		addRank("Senior");
		addRank("Junior");
		addRank("Unknown");

		// RANK - ROLES
		addRankRole("Nurse", "NM/NC");
		// addRankRole takes the role first and the rank second, the reverse of deleteRankRole.
		// Swapping them stores a role name in the rank column, and getRankRole would then miss the
		// row.
		addRankRole("Nurse", "RN");
		addRankRole("Nurse", "EN");
		addRankRole("Nurse", "PCA");
		addRankRole("Nurse", "Nur Student");

		// Each AHP role gets Senior, Junior and Unknown in three separate passes, so
		// getRoleRank("PT") yields three rows.
		addRankRole("PT","Senior");
		addRankRole("OT","Senior");
		addRankRole("ST","Senior");
		addRankRole("Phlebo","Senior");
		addRankRole("Radiographer","Senior");
		addRankRole("RT","Senior");
		addRankRole("Other AHP","Senior");
		
		addRankRole("PT","Junior");
		addRankRole("OT","Junior");
		addRankRole("ST","Junior");
		addRankRole("Phlebo","Junior");
		addRankRole("Radiographer","Junior");
		addRankRole("RT","Junior");
		addRankRole("Other AHP","Junior");
		
		addRankRole("PT","Unknown");
		addRankRole("OT","Unknown");
		addRankRole("ST","Unknown");
		addRankRole("Phlebo","Unknown");
		addRankRole("Radiographer","Unknown");
		addRankRole("RT","Unknown");
		addRankRole("Other AHP","Unknown");
		
		// The doctor codes, plus UNKNOWN, get the same three ranks in three blocks of 23 calls
		// each, so getRankRole("Senior") returns 30 rows: 7 AHP and 23 from this block.
		addRankRole("ANA", "Senior");
		addRankRole("CVM", "Senior");
		addRankRole("DERM", "Senior");
		addRankRole("ENDO", "Senior");
		addRankRole("ENT", "Senior");
		addRankRole("ER", "Senior");
		addRankRole("EYE", "Senior");
		addRankRole("GASTRO", "Senior");
		addRankRole("GERI", "Senior");
		addRankRole("ID", "Senior");
		addRankRole("MED", "Senior");
		addRankRole("NEURO", "Senior");
		addRankRole("NES", "Senior");
		addRankRole("DENTAL", "Senior");
		addRankRole("OTO", "Senior");
		addRankRole("PSY", "Senior");
		addRankRole("RAD", "Senior");
		addRankRole("RENAL", "Senior");
		addRankRole("RESPI", "Senior");
		addRankRole("REHAB", "Senior");
		addRankRole("SUR", "Senior");
		addRankRole("URO", "Senior");
		addRankRole("UNKNOWN", "Senior");

		addRankRole("ANA", "Junior");
		addRankRole("CVM", "Junior");
		addRankRole("DERM", "Junior");
		addRankRole("ENDO", "Junior");
		addRankRole("ENT", "Junior");
		addRankRole("ER", "Junior");
		addRankRole("EYE", "Junior");
		addRankRole("GASTRO", "Junior");
		addRankRole("GERI", "Junior");
		addRankRole("ID", "Junior");
		addRankRole("MED", "Junior");
		addRankRole("NEURO", "Junior");
		addRankRole("NES", "Junior");
		addRankRole("DENTAL", "Junior");
		addRankRole("OTO", "Junior");
		addRankRole("PSY", "Junior");
		addRankRole("RAD", "Junior");
		addRankRole("RENAL", "Junior");
		addRankRole("RESPI", "Junior");
		addRankRole("REHAB", "Junior");
		addRankRole("SUR", "Junior");
		addRankRole("URO", "Junior");
		addRankRole("UNKNOWN", "Junior");

		addRankRole("ANA", "Unknown");
		addRankRole("CVM", "Unknown");
		addRankRole("DERM", "Unknown");
		addRankRole("ENDO", "Unknown");
		addRankRole("ENT", "Unknown");
		addRankRole("ER", "Unknown");
		addRankRole("EYE", "Unknown");
		addRankRole("GASTRO", "Unknown");
		addRankRole("GERI", "Unknown");
		addRankRole("ID", "Unknown");
		addRankRole("MED", "Unknown");
		addRankRole("NEURO", "Unknown");
		addRankRole("NES", "Unknown");
		addRankRole("DENTAL", "Unknown");
		addRankRole("OTO", "Unknown");
		addRankRole("PSY", "Unknown");
		addRankRole("RAD", "Unknown");
		addRankRole("RENAL", "Unknown");
		addRankRole("RESPI", "Unknown");
		addRankRole("REHAB", "Unknown");
		addRankRole("SUR", "Unknown");
		addRankRole("URO", "Unknown");
		addRankRole("UNKNOWN", "Unknown");
		
		// Ancillary roles are paired only with Unknown, so their rank lookup has a single entry.
		addRankRole("Housekeeper","Unknown");
		addRankRole("Porter","Unknown");
		addRankRole("HCA","Unknown");
	}

	/**
	 * Seeds the same tables as initialiseCGHData, but with descriptive location names and
	 * spelled-out nurse ranks. The notes, roles and non-nurse rank pairings repeat that method's
	 * calls one for one. It also writes without checking for existing rows, so running both
	 * methods on one database mixes the two location sets and both sets of nurse ranks.
	 */
	public void initialisePlayData() {
		int favNumber = 0;
		// NOTES
		addNotes("Advice given");
		addNotes("Gloves not changed between patients");
		addNotes("Good hand hygiene technique");
		addNotes("Poor hand hygiene technique");
		addNotes("VRE outbreak");
		addNotes("C. difficile outbreak");
		addNotes("MDRO outbreak");
		addNotes("Ward round");
		
		// Nineteen locations, and the location-role block below names exactly these nineteen
		// strings.
		addLocation("A&E", favNumber);
		addLocation("Radiology", favNumber);
		addLocation("Renal", favNumber);
		addLocation("Day Surgery", favNumber);
		addLocation("Endoscopy", favNumber);
		addLocation("Operating Theatre", favNumber);
		addLocation("Surgical ICU", favNumber);
		addLocation("Medical ICU", favNumber);
		addLocation("Medical Ward", favNumber);
		addLocation("Urology Ward", favNumber);
		addLocation("Orthopaedic Ward", favNumber);
		addLocation("Surgical Ward", favNumber);
		addLocation("Isolation Ward", favNumber);
		addLocation("Cardiology Ward", favNumber);
		addLocation("Gastro Ward", favNumber);
		addLocation("Respi Ward", favNumber);
		addLocation("ENT Ward", favNumber);
		addLocation("Geriatric Ward", favNumber);
		addLocation("Rehab Ward", favNumber);
		
		// LOCATION-ROLE
		addLocationRole("A&E", "Nurse");
		addLocationRole("A&E", "ER");
		addLocationRole("A&E", "MED");
		addLocationRole("A&E", "CVM");
		addLocationRole("A&E", "SUR");
		addLocationRole("A&E", "OTO");
		addLocationRole("A&E", "NES");
		addLocationRole("Radiology", "Nurse");
		addLocationRole("Radiology", "RAD");
		addLocationRole("Radiology", "ANA");
		addLocationRole("Radiology", "CVM");
		addLocationRole("Radiology", "MED");
		addLocationRole("Radiology", "SUR");
		addLocationRole("Radiology", "URO");
		addLocationRole("Renal", "Nurse");
		addLocationRole("Renal", "RENAL");
		addLocationRole("Renal", "MED");
		addLocationRole("Renal", "ENDO");
		addLocationRole("Renal", "GASTRO");
		addLocationRole("Renal", "RESPI");
		addLocationRole("Renal", "SUR");
		addLocationRole("Day Surgery", "Nurse");
		addLocationRole("Day Surgery", "ANA");
		addLocationRole("Day Surgery", "CVM");
		addLocationRole("Day Surgery", "URO");
		addLocationRole("Day Surgery", "DENTAL");
		addLocationRole("Day Surgery", "OTO");
		addLocationRole("Day Surgery", "SUR");
		addLocationRole("Endoscopy", "Nurse");
		addLocationRole("Endoscopy", "GASTRO");
		addLocationRole("Endoscopy", "MED");
		addLocationRole("Endoscopy", "SUR");
		addLocationRole("Endoscopy", "URO");
		addLocationRole("Endoscopy", "ANA");
		addLocationRole("Endoscopy", "CVM");
		// Operating Theatre gets the same seven role codes that MOT receives in initialiseCGHData.
		addLocationRole("Operating Theatre", "Nurse");
		addLocationRole("Operating Theatre", "ANA");
		addLocationRole("Operating Theatre", "SUR");
		addLocationRole("Operating Theatre", "OTO");
		addLocationRole("Operating Theatre", "URO");
		addLocationRole("Operating Theatre", "NES");
		addLocationRole("Operating Theatre", "ENT");
		addLocationRole("Surgical ICU", "Nurse");
		addLocationRole("Surgical ICU", "ANA");
		addLocationRole("Surgical ICU", "SUR");
		addLocationRole("Surgical ICU", "OTO");
		addLocationRole("Surgical ICU", "URO");
		addLocationRole("Surgical ICU", "ENT");
		addLocationRole("Surgical ICU", "NES");
		addLocationRole("Medical ICU", "Nurse");
		addLocationRole("Medical ICU", "CVM");
		addLocationRole("Medical ICU", "RESPI");
		addLocationRole("Medical ICU", "MED");
		addLocationRole("Medical ICU", "RENAL");
		addLocationRole("Medical ICU", "GERI");
		addLocationRole("Medical ICU", "ID");
		addLocationRole("Medical Ward", "Nurse");
		addLocationRole("Medical Ward", "NEURO");
		addLocationRole("Medical Ward", "RESPI");
		addLocationRole("Medical Ward", "MED");
		addLocationRole("Medical Ward", "RENAL");
		addLocationRole("Medical Ward", "ENDO");
		addLocationRole("Medical Ward", "GASTRO");
		addLocationRole("Urology Ward", "Nurse");
		addLocationRole("Urology Ward", "URO");
		addLocationRole("Urology Ward", "SUR");
		addLocationRole("Urology Ward", "OTO");
		addLocationRole("Urology Ward", "NES");
		addLocationRole("Urology Ward", "ENT");
		addLocationRole("Urology Ward", "RENAL");
		addLocationRole("Orthopaedic Ward", "Nurse");
		addLocationRole("Orthopaedic Ward", "OTO");
		addLocationRole("Orthopaedic Ward", "SUR");
		addLocationRole("Orthopaedic Ward", "URO");
		addLocationRole("Orthopaedic Ward", "NES");
		addLocationRole("Orthopaedic Ward", "ENT");
		addLocationRole("Orthopaedic Ward", "ID");
		addLocationRole("Surgical Ward", "Nurse");
		addLocationRole("Surgical Ward", "OTO");
		addLocationRole("Surgical Ward", "SUR");
		addLocationRole("Surgical Ward", "URO");
		addLocationRole("Surgical Ward", "NES");
		addLocationRole("Surgical Ward", "ENT");
		addLocationRole("Surgical Ward", "ID");
		addLocationRole("Isolation Ward", "Nurse");
		addLocationRole("Isolation Ward", "ID");
		addLocationRole("Isolation Ward", "RESPI");
		addLocationRole("Isolation Ward", "MED");
		addLocationRole("Isolation Ward", "CVM");
		addLocationRole("Isolation Ward", "DERM");
		addLocationRole("Isolation Ward", "GERI");
		addLocationRole("Cardiology Ward", "Nurse");
		addLocationRole("Cardiology Ward", "CVM");
		addLocationRole("Cardiology Ward", "RESPI");
		addLocationRole("Cardiology Ward", "MED");
		addLocationRole("Cardiology Ward", "RENAL");
		addLocationRole("Cardiology Ward", "ID");
		addLocationRole("Cardiology Ward", "NEURO");
		addLocationRole("Gastro Ward", "Nurse");
		addLocationRole("Gastro Ward", "GASTRO");
		addLocationRole("Gastro Ward", "ENDO");
		addLocationRole("Gastro Ward", "MED");
		addLocationRole("Gastro Ward", "ID");
		addLocationRole("Gastro Ward", "RENAL");
		addLocationRole("Gastro Ward", "DERM");
		addLocationRole("Respi Ward", "Nurse");
		addLocationRole("Respi Ward", "RESPI");
		addLocationRole("Respi Ward", "MED");
		addLocationRole("Respi Ward", "ENDO");
		addLocationRole("Respi Ward", "GASTRO");
		addLocationRole("Respi Ward", "RENAL");
		addLocationRole("Respi Ward", "ID");
		addLocationRole("ENT Ward", "Nurse");
		addLocationRole("ENT Ward", "OTO");
		addLocationRole("ENT Ward", "SUR");
		addLocationRole("ENT Ward", "URO");
		addLocationRole("ENT Ward", "NES");
		addLocationRole("ENT Ward", "ENT");
		addLocationRole("ENT Ward", "EYE");
		addLocationRole("Geriatric Ward", "Nurse");
		addLocationRole("Geriatric Ward", "GERI");
		addLocationRole("Geriatric Ward", "MED");
		addLocationRole("Geriatric Ward", "RMD");
		addLocationRole("Geriatric Ward", "RENAL");
		addLocationRole("Geriatric Ward", "ID");
		addLocationRole("Geriatric Ward", "DERM");
		addLocationRole("Rehab Ward", "Nurse");
		addLocationRole("Rehab Ward", "RMD");
		addLocationRole("Rehab Ward", "MED");
		addLocationRole("Rehab Ward", "GERI");
		addLocationRole("Rehab Ward", "RESPI");
		addLocationRole("Rehab Ward", "ID");
		addLocationRole("Rehab Ward", "DERM");
		
		// ROLES
		addRole("Nurse", "Nurse", "Nurse","");
		addRole("ANA", "Anaesthesia", "Doctor","");
		addRole("CVM", "Cardiology", "Doctor","");
		addRole("DERM", "Dermatology", "Doctor","");
		addRole("ENDO", "Endocrinology", "Doctor","");
		addRole("ENT", "ENT", "Doctor","");
		addRole("ER", "Emergency", "Doctor","");
		addRole("EYE", "Eye", "Doctor","");
		addRole("GASTRO", "Gastroenterology", "Doctor","");
		addRole("GERI", "Geriatric", "Doctor","");
		addRole("ID", "Infectious Disease", "Doctor","");
		addRole("MED", "Medicine", "Doctor","");
		addRole("NEURO", "Neurology", "Doctor","");
		addRole("NES", "Neuro Surgery", "Doctor","");
		addRole("DENTAL", "Dental", "Doctor","");
		addRole("OTO", "Orthopaedic", "Doctor","");
		addRole("PSY", "Psychological", "Doctor","");
		addRole("RAD", "Radiology", "Doctor","");
		addRole("RENAL", "Renal", "Doctor","");
		addRole("RESPI", "Respiratory", "Doctor","");
		addRole("REHAB", "Rehabilitation", "Doctor","");
		addRole("SUR", "Surgical", "Doctor","");
		addRole("URO", "Urology", "Doctor","");
		addRole("UNKNOWN", "UNKNOWN", "UNKNOWN","");
		
		addRole("Other AHP", "Other AHP", "AHP","");
		addRole("PT", "Physiotherapist", "AHP","");
		addRole("OT", "Occupational Therapist", "AHP","");
		addRole("ST", "Speech Therapist", "AHP","");
		addRole("Phlebo", "Phlebotomist", "AHP","");
		addRole("Radiographer", "Radiographer", "AHP","");
		addRole("RT", "Respiratory Therapist", "AHP","");
		
		addRole("Housekeeper", "Housekeeper", "Ancillary","");
		addRole("Porter", "Porter", "Ancillary","");
		addRole("HCA", "Health Care Attendant", "Ancillary","");

		addRole("NUR Student", "Nursing Student", "Nurse","");
		addRole("MED Student", "Medical Student", "Doctor","");

		// RANK
		addRank("Nurse Manager");
		// These nurse rank names differ from those in initialiseCGHData. The Nurse rank-role rows
		// below must use these exact labels for getRankRole to find them.
		addRank("Senior Nurse");
		addRank("Junior Nurse");
		addRank("Nurse Assistant");
		addRank("Nur Student");

		addRank("Others");
		addRank("Senior");
		addRank("Junior");
		addRank("Unknown");

		// RANK - ROLES
		addRankRole("Nurse", "Nurse Manager");
		addRankRole("Nurse", "Senior Nurse");
		addRankRole("Nurse", "Junior Nurse");
		addRankRole("Nurse", "Nurse Assistant");
		addRankRole("Nurse", "Nur Student");

		addRankRole("PT","Senior");
		addRankRole("OT","Senior");
		addRankRole("ST","Senior");
		addRankRole("Phlebo","Senior");
		addRankRole("Radiographer","Senior");
		addRankRole("RT","Senior");
		addRankRole("Other AHP","Senior");
		
		addRankRole("PT","Junior");
		addRankRole("OT","Junior");
		addRankRole("ST","Junior");
		addRankRole("Phlebo","Junior");
		addRankRole("Radiographer","Junior");
		addRankRole("RT","Junior");
		addRankRole("Other AHP","Junior");
		
		addRankRole("PT","Unknown");
		addRankRole("OT","Unknown");
		addRankRole("ST","Unknown");
		addRankRole("Phlebo","Unknown");
		addRankRole("Radiographer","Unknown");
		addRankRole("RT","Unknown");
		addRankRole("Other AHP","Unknown");
		
		addRankRole("ANA", "Senior");
		addRankRole("CVM", "Senior");
		addRankRole("DERM", "Senior");
		addRankRole("ENDO", "Senior");
		addRankRole("ENT", "Senior");
		addRankRole("ER", "Senior");
		addRankRole("EYE", "Senior");
		addRankRole("GASTRO", "Senior");
		addRankRole("GERI", "Senior");
		addRankRole("ID", "Senior");
		addRankRole("MED", "Senior");
		addRankRole("NEURO", "Senior");
		addRankRole("NES", "Senior");
		addRankRole("DENTAL", "Senior");
		addRankRole("OTO", "Senior");
		addRankRole("PSY", "Senior");
		addRankRole("RAD", "Senior");
		addRankRole("RENAL", "Senior");
		addRankRole("RESPI", "Senior");
		addRankRole("REHAB", "Senior");
		addRankRole("SUR", "Senior");
		addRankRole("URO", "Senior");
		addRankRole("UNKNOWN", "Senior");

		addRankRole("ANA", "Junior");
		addRankRole("CVM", "Junior");
		addRankRole("DERM", "Junior");
		addRankRole("ENDO", "Junior");
		addRankRole("ENT", "Junior");
		addRankRole("ER", "Junior");
		addRankRole("EYE", "Junior");
		addRankRole("GASTRO", "Junior");
		addRankRole("GERI", "Junior");
		addRankRole("ID", "Junior");
		addRankRole("MED", "Junior");
		addRankRole("NEURO", "Junior");
		addRankRole("NES", "Junior");
		addRankRole("DENTAL", "Junior");
		addRankRole("OTO", "Junior");
		addRankRole("PSY", "Junior");
		addRankRole("RAD", "Junior");
		addRankRole("RENAL", "Junior");
		addRankRole("RESPI", "Junior");
		addRankRole("REHAB", "Junior");
		addRankRole("SUR", "Junior");
		addRankRole("URO", "Junior");
		addRankRole("UNKNOWN", "Junior");

		addRankRole("ANA", "Unknown");
		addRankRole("CVM", "Unknown");
		addRankRole("DERM", "Unknown");
		addRankRole("ENDO", "Unknown");
		addRankRole("ENT", "Unknown");
		addRankRole("ER", "Unknown");
		addRankRole("EYE", "Unknown");
		addRankRole("GASTRO", "Unknown");
		addRankRole("GERI", "Unknown");
		addRankRole("ID", "Unknown");
		addRankRole("MED", "Unknown");
		addRankRole("NEURO", "Unknown");
		addRankRole("NES", "Unknown");
		addRankRole("DENTAL", "Unknown");
		addRankRole("OTO", "Unknown");
		addRankRole("PSY", "Unknown");
		addRankRole("RAD", "Unknown");
		addRankRole("RENAL", "Unknown");
		addRankRole("RESPI", "Unknown");
		addRankRole("REHAB", "Unknown");
		addRankRole("SUR", "Unknown");
		addRankRole("URO", "Unknown");
		addRankRole("UNKNOWN", "Unknown");
		
		addRankRole("Housekeeper","Unknown");
		addRankRole("Porter","Unknown");
		addRankRole("HCA","Unknown");
		
	}
	
	/*
	 CREATE ENTRIES
	 */
	public void addLocation(String location, int fav) {
		// Inserts one row with the name and favourite value. Duplicates are accepted because
		// location has no unique constraint. The row id that insert returns is discarded, so the
		// caller gets no sign of a failed write. Closing after the insert means the next
		// getWritableDatabase call opens the file again.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_LOCATION, location);
		values.put(KEY_FAVOURITE, fav);
		// Inserting Row
		db.insert(TABLE_LOCATION, null, values);
		db.close(); // Closing database connection
	}

	/**
	 * Same get, insert and close pattern as addLocation, for a single note text.
	 */
	public void addNotes(String notes) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_NOTES, notes);
		// Inserting Row
		db.insert(TABLE_NOTES, null, values);
		db.close(); // Closing database connection

	}

	/**
	 * Stores one pair by name. Nothing checks that loc exists in the location table or role in the
	 * role table, and the same pair can be added twice, which makes getLocRole return it twice.
	 */
	public void addLocationRole(String loc, String role) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_LOCATION, loc);
		values.put(KEY_ROLE, role);
		// Inserting Row
		db.insert(TABLE_LOC_ROLE, null, values);
		db.close(); // Closing database connection

	}

	/**
	 * Writes all four role columns. des goes to the description column, which the seed data uses
	 * for the staff group, such as Doctor or AHP.
	 */
	public void addRole(String role, String full_text, String des, String rank) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_DESCRIPTION, des);
		values.put(KEY_ROLE, role);
		values.put(KEY_RANK, rank);
		values.put(KEY_FULL_TEXT, full_text);
		db.insert(TABLE_ROLE, null, values);
		db.close(); // Closing database connection

	}

	/**
	 * Adds one rank label. Repeated labels become separate rows with their own ids.
	 */
	public void addRank(String rank) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_RANK, rank);
		db.insert(TABLE_RANK, null, values);
		db.close(); // Closing database connection
	}

	/**
	 * Writes one observation row from 21 values. The literal keys must match the column names in
	 * CREATE_OBSERVATIONS_TABLE exactly as spelled there (for example airbourne), or insert
	 * rejects the row and returns -1, which this method discards. The two int counts go to the
	 * INTEGER columns, and every other value goes to a VARCHAR column.
	 */
	public void addObservation(String month, String time, String location,
			String role, String full_text, String rank, String staff,
			String moments, String compliance, int no_compliance,
			int no_opportunity, String username, String notes, String contact,
			String droplet, String airbourne, String glove, String gown,
			String sun, String nmask, String remarks) {

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		// Columns that have a constant (location, role, full_text and rank) are put through it.
		// The rest are literals naming the same columns in the observation table.
		values.put("month", month);
		values.put("time", time);
		values.put(KEY_LOCATION, location);
		values.put(KEY_ROLE, role);
		values.put(KEY_FULL_TEXT, full_text);
		values.put(KEY_RANK, rank);
		values.put("staff", staff);
		values.put("moments", moments);
		values.put("compliance", compliance);
		values.put("no_compliance", no_compliance);
		values.put("no_opportunity", no_opportunity);
		values.put("username", username);
		// The literal notes here is the observation column. KEY_NOTES, whose value is note,
		// belongs to the notes table.
		values.put("notes", notes);
		values.put("contact", contact);
		values.put("droplet", droplet);
		values.put("airbourne", airbourne);
		values.put("glove", glove);
		values.put("gown", gown);
		values.put("sun", sun);
		values.put("nmask", nmask);
		values.put("remarks", remarks);
		db.insert(TABLE_OBSERVATION, null, values);
		db.close(); // Closing database connection
	}

	/**
	 * Parameter order is role then rank, while the columns are put rank first. Only the key names
	 * decide where each value lands, so the put order has no effect.
	 */
	public void addRankRole(String role, String rank) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_RANK, rank);
		values.put(KEY_ROLE, role);
		db.insert(TABLE_RANK_ROLE, null, values);
		db.close(); // Closing database connection
	}

	/**
	 * Records one history entry. start and end are observation ids that
	 * getObservationHistoryResend later treats as an exclusive lower bound and an inclusive upper
	 * bound; for example, start 40 and end 45 cover observations 41 to 45. Because observation ids
	 * come from AUTOINCREMENT, a recorded range never points at rows inserted later.
	 */
	public void addObservationHistory(int num, String tym, int start, int end) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("num", num);
		values.put("time", tym);
		values.put("startID", start);
		values.put("endID", end);
		db.insert(TABLE_OBSERVATION_HISTORY, null, values);
		db.close();
	}
	/* 
	 * GET ENTRIES
	 */
	public Cursor getObservationHistory() {
		// Returns at most ten history rows with num above zero, newest id first. For example,
		// entries whose num values are 3, 0 and 5 yield only the two non-zero ones. The cursor
		// stays open until the caller closes it.
		String query = "SELECT * FROM " + TABLE_OBSERVATION_HISTORY
				+ " WHERE num>0 order by id desc limit 10";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		return cursor;
	}
	
	public Cursor getObservationHistoryResend(int startId, int endId) {
		// The ids are concatenated into the SQL as int literals. The range excludes startId and
		// includes endId, so passing equal values returns no rows.
		String query = "SELECT * FROM " + TABLE_OBSERVATION + " WHERE id>"
				+ startId + " AND id<=" + endId;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		return cursor;
	}

	public Cursor getAllLocations() {
		// Returns every location row with its id, location and favourite columns. With no ORDER
		// BY, the row order is whatever SQLite's scan produces.
		String query = "SELECT * FROM " + TABLE_LOCATION;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		return cursor;
	}

	public Cursor getAllRoles() {
		// All role rows, each with its code, full_text, description and rank columns.
		String query = "SELECT * FROM " + TABLE_ROLE;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		return cursor;
	}

	public Cursor getAllRanks() {
		// All rank labels, including any duplicates added by calling a seed method twice.
		String query = "SELECT * FROM " + TABLE_RANK;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		return cursor;
	}

	public Cursor getAllLocRoles() {
		// Every location-role pair. getLocRole gives the same rows filtered by one location.
		String query = "SELECT * FROM " + TABLE_LOC_ROLE;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		return cursor;
	}

	public Cursor getAllRankRoles() {
		// Every rank-role pair, unfiltered.
		String query = "SELECT * FROM " + TABLE_RANK_ROLE;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		return cursor;
	}

	public Cursor getAllNotess() {
		// All note rows with their id and note text.
		String query = "SELECT * FROM " + TABLE_NOTES;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		return cursor;
	}

	public Cursor getObservations(int id) {
		// Returns every observation whose id is above the given one. For example, 0 returns all
		// rows, and the largest stored id returns none.
		String query = "SELECT * FROM " + TABLE_OBSERVATION + " where id>" + id;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		return cursor;
	}

	// selection arguments must not be null, so a null value is looked up as the text "null"
	public Cursor getLocation(String loc) {
		String query = "SELECT * FROM " + TABLE_LOCATION + " WHERE location=?";
		SQLiteDatabase db = this.getWritableDatabase();
		// Matching is exact and case-sensitive, and duplicate names return several rows.
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(loc) });
		return cursor;
	}

	public Cursor getRole(String role) {
		// Matches the short code in the role column, not full_text, with the same String.valueOf
		// handling as getLocation.
		String query = "SELECT * FROM " + TABLE_ROLE + " WHERE role=?";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(role) });
		return cursor;
	}

	public Cursor getLocRole(String loc) {
		// Returns one row per role paired with this location. The role codes are in each row's
		// role column.
		String query = "SELECT * FROM " + TABLE_LOC_ROLE + " WHERE location=?";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(loc) });
		return cursor;
	}

	public Cursor getRankRole(String rank) {
		// Filters rankrole by rank. For example, after initialiseCGHData, "Unknown" returns the 33
		// roles paired with it: 7 AHP, 23 doctor codes and 3 ancillary.
		String query = "SELECT * FROM " + TABLE_RANK_ROLE + " WHERE rank=?";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(rank) });
		return cursor;
	}

	public Cursor getRoleRank(String role) {
		// Reverse lookup of getRankRole on the same table. After either seed method, a doctor or
		// AHP code yields its Senior, Junior and Unknown rows.
		String query = "SELECT * FROM " + TABLE_RANK_ROLE + " WHERE role=?";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(role) });
		return cursor;
	}

	/* 
	 * DELETE ENTRIES
	 */
	public void deleteLocation(String loc) {
		// Removes every location row with this name, then every location-role pair for it, each
		// through its own open and close. The two statements are separate, so if the second one
		// fails, the location is gone while its pairs remain.
		String query = "DELETE FROM " + TABLE_LOCATION + " WHERE location=?";
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL(query, new Object[] { loc });
		db.close(); // Closing database connection
		
		// and locationrole
		String query1 = "DELETE FROM " + TABLE_LOC_ROLE + " WHERE location=?";
		SQLiteDatabase db1 = this.getWritableDatabase();
		db1.execSQL(query1, new Object[] { loc });
		db1.close(); 
	}

	/**
	 * Removes only the pair that matches both names, leaving the location's other pairs in place.
	 */
	public void deleteLocRole(String loc, String rol) {
		String query = "DELETE FROM " + TABLE_LOC_ROLE + " WHERE location=? AND role=?";
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL(query, new Object[] { loc, rol });
		db.close(); // Closing database connection
	}

	/**
	 * Argument order here is rank then role, the opposite of addRankRole. Both values are bound as
	 * parameters, so names containing quotes need no escaping.
	 */
	public void deleteRankRole(String rank, String rol) {
		String query = "DELETE FROM " + TABLE_RANK_ROLE + " WHERE rank=? AND role=?";
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL(query, new Object[] { rank, rol });
		db.close(); // Closing database connection

	}

	/**
	 * Deletes the role rows with this code, then its location-role pairs in a second statement.
	 * The rankrole table is left as it is.
	 */
	public void deleteRole(String role) {
		String query = "DELETE FROM " + TABLE_ROLE + " WHERE role = ?";
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL(query, new Object[] { role });
		db.close(); // Closing database connection

		String query1 = "DELETE FROM " + TABLE_LOC_ROLE + " WHERE role = ?";
		// The helper's database is requested again because the close above ended the earlier
		// handle.
		db = this.getWritableDatabase();
		db.execSQL(query1, new Object[] { role });
		db.close();
	}

	public void deleteRank(String rank) {
		// Only the rank table changes. Rank-role pairs and role rows that name this rank keep
		// their text.
		String query = "DELETE FROM " + TABLE_RANK + " WHERE rank = ?";
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL(query, new Object[] { rank });
		db.close(); // Closing database connection

	}

	public void deleteObservations(int id) {
		// The id is written as a quoted literal, which SQLite converts to a number when comparing
		// it with the integer id column. For example, 10 removes rows 11 and above, and because of
		// AUTOINCREMENT those ids are not handed out again.
		String query = "DELETE FROM " + TABLE_OBSERVATION + " WHERE id > '" + id + "'";
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL(query);
		db.close(); // Closing database connection

	}

	public void deleteNote(String note) {
		// Removes every note with exactly this text, so duplicate notes are removed together.
		String query = "DELETE FROM " + TABLE_NOTES + " WHERE note = ?";
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL(query, new Object[] { note });
		db.close(); // Closing database connection

	}
	
	/*
	 * EDIT
	 */
	public void editNote(String old_note, String new_note) {
		// Renames every note that matches old_note. If none match, nothing changes and no error is
		// raised.
		String query = "UPDATE " + TABLE_NOTES + " SET note=? WHERE note=?";
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL(query, new Object[] { new_note, old_note });
		db.close(); // Closing database connection

	}
	
	public void editLocation(String loc, int fav) {
		// fav is placed into the SQL as a number, while the name is bound as a parameter. Every
		// row with this name gets the new value, stored as text because of the column's VARCHAR
		// type.
		String query = "UPDATE " + TABLE_LOCATION + " SET favourite=" + fav
				+ " WHERE location = ?";
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL(query, new Object[] { loc });
		db.close(); // Closing database connection

	}

	public void updateRoleRank(String role, String rank){
		// Sets the rank column of the role table, which the seed methods fill from the fourth
		// addRole argument. The rankrole pairs are a separate table and stay unchanged.
		String query = "UPDATE " + TABLE_ROLE + " SET rank=? WHERE role=?";
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL(query, new Object[] { rank, role });
		db.close(); // Closing database connection
	}
	
	/**
	 * Chooses between two UPDATE statements. When the code changes, role is rewritten along with
	 * full_text and description; otherwise only the two texts change, so editRole("PT", "PT", ...)
	 * keeps the code. Pairs in locationrole and rankrole keep whatever code they held. A null role
	 * throws NullPointerException at the equals test before any SQL runs.
	 */
	public void editRole(String role, String newRole, String full_text, String desc) {
		String query;
		Object[] args;
		
		if (!role.equals(newRole)) {
			query = "UPDATE " + TABLE_ROLE + " SET role=?, full_text=? , description=? WHERE role=?";
			args = new Object[] { newRole, full_text, desc, role };
		} else {
			query = "UPDATE " + TABLE_ROLE + " SET full_text=? , description=? WHERE role=?";
			args = new Object[] { full_text, desc, role };
		}
		// Logs the statement with its placeholders only, so the bound values do not appear in the
		// log.
		Log.i("query", query);
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL(query, args);
		db.close(); // Closing database connection

	}
}
