package proto

/**
 * A protocol buffer message.
 */
interface MessageBase
