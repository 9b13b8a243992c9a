/*
 * Message templates for the import. log formats a template with printf and the given arguments and
 * prints it as one line on standard output.
 */
package MITI.messages.MIRTalendDataPreparation;

public enum MBI_TALENDDP {
	INFO_IMPORTING_ACTION("INFO: Importing action %s"),
	WARNING_UNSUPPORTED_STEP_TYPE("WARNING: Unsupported step type %s"),
	WARN_UNDEFINED_FEATURE_TYPE("WARNING: Undefined column type %s"),
	WARN_CAN_NOT_IMPORT_TYPE("WARNING: Can not import type %s%s"),
	ERROR_ACTION_IMPORT_FAILED("ERROR: Import of action %s failed: %s");

	private final String text;

	MBI_TALENDDP(String text) { this.text = text; }

	public void log(Object... args) {
		// %n ends each message with the platform line separator, and args fill the %s slots in
		// order. For example, WARN_CAN_NOT_IMPORT_TYPE.log("date", "") prints WARNING: Can not
		// import type date.
		System.out.printf(text + "%n", args);
	}
}
