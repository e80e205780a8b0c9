package app.resources;

public final class Array
{
	/**
	 * These are IDs of array resources, not the arrays, and they start at 0x7F030000.
	 */
	public static final int base_url = 2130903040;

	public static final int env_name = 2130903041;

	public static final int hint_message_list;

	static
	{
		hint_message_list = 2130903042;
	}

}
