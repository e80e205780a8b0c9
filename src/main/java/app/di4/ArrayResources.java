package app.di4;

public final class ArrayResources {
	/** Resource of type {@code array} with ID 0x7f030002. */
	public static final int hint_message_list;

	static {
		// Set here, so it is not a compile-time constant and is not inlined elsewhere.
		hint_message_list = 0x7f030002;
	}

}
