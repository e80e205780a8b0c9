package app.resources;

public final class Plurals
{
	/**
	 * These are IDs of quantity strings, starting at 0x7F110000. Resolve them with a count to get
	 * the plural form.
	 */
	public static final int mtrl_badge_content_description = 2131820544;

	public static final int result_plural;

	public static final int reviews_plural;

	static
	{
		result_plural = 2131820545;
		reviews_plural = 2131820546;
	}

}
