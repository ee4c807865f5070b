package fr.evnodex.android.mayadate;

public class Debuglog {
	/**
	 * Logging switch that follows the build's DEBUG flag, so release builds stay silent.
	 */
	static final boolean LOG = BuildConfig.DEBUG;
}
