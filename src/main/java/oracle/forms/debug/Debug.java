package oracle.forms.debug;

/**
 * defines the debugging constants and also the Debug exception
 *
 */
public class Debug extends RuntimeException {
/**
 * DEBUG is a static constant - determines whether to enable or disable debugging
 */
	public static final boolean DEBUG = false;

/**
 * DEBUG_NETWORK_LOOPBACK is a static constant - determines whether to enable or disable debugging
 */
	public static final boolean DEBUG_NETWORK_LOOPBACK = false;

/**
 * DEBUG_RUN_TEST is a static constant - determines whether to enable or disable debugging
 */
	public static final boolean DEBUG_RUN_TEST = false;

/**
 * DEBUG_TRACE_MESSAGES is a static constant - determines whether to enable or disable debugging
 */
	public static final boolean DEBUG_TRACE_MESSAGES = false;

/**
 * DEBUG_TRACE_INSTANTIATION is a static constant - determines whether to enable or disable debugging
 */
	public static final boolean DEBUG_TRACE_INSTANTIATION = false;

/**
 * DEBUG_TRACE_HACKS is a static constant - determines whether to enable or disable debugging
 */
	public static final boolean DEBUG_TRACE_HACKS = false;

/**
 * DEBUG_LIST_PROPERIES_KEY is a static constant - determines whether to enable or disable debugging
 */
	public static final boolean DEBUG_LIST_PROPERIES_KEY = true;

/**
 * DEBUG_HTTP is a static constant - determines whether to enable or disable debugging
 */
	public static final boolean DEBUG_HTTP = false;

/**
 * DEBUG_CORBA is a static constant - determines whether to enable or disable debugging
 */
	public static final boolean DEBUG_CORBA = false;
/**
 * DEBUG_CORBA_PERF is a static constant - determines whether to enable or disable debugging
 */
	public static final boolean DEBUG_CORBA_PERF = false;

/**
 * DEBUG_IE is a static constant - determines whether to enable or disable debugging
 */
	public static final boolean DEBUG_IE = false;

/**
 * Private constructor to prevent object instantiation.
 */
	private Debug() {};
	
/**
 * private constructor.
 * @param   message String
 */
	private Debug(String message) { super(message); };

/**
 * ensure throws debug exception.
 * @exception  Debug   
 * @param   message String
 */
	public static void ensure(String message) throws Debug { throw new Debug(message); }

/**
 * ensure throws debug exception.
 * @param   condition boolean
 * @exception  Debug   
 * @param   message String
 */
	public static void ensure(boolean condition, String message) throws Debug { if (!condition) ensure(message); }

}
