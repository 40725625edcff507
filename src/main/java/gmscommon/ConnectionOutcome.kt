package gmscommon

/**
 * How a connection to Google Play services ended; status code 0 is success.
 */
class ConnectionOutcome(val statusCode: Int)
