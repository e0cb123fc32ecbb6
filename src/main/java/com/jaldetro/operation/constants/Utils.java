package com.jaldetro.operation.constants;

/**
 * Holds the version branch type of the application.
 *
 */
public final class Utils {

	/**
	 * The version branch type of application:
	 * <p>
	 * DOMESTIC_MASTER: For the domestic market version.
	 * <p>
	 * DOMESTIC_RELEASE: For the domestic market version.
	 * <p>
	 * FOREIGN_MASTER: For the foreign market version.
	 * <p>
	 * FOREIGN_RELEASE: For the foreign market version.
	 */
	public enum VersionBranchType {
		/**
		 * Each market has a MASTER and a RELEASE variant; the constants carry no further data.
		 */
		DOMESTIC_MASTER, DOMESTIC_RELEASE, FOREIGN_MASTER, FOREIGN_RELEASE
	}
}
