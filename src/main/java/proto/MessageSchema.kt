package proto

import java.io.IOException

/**
 * Writes the fields of one message type.
 */
interface MessageSchema {
    /**
     * IOException from the writer passes through to the caller.
     */
    @Throws(IOException::class)
    fun writeTo(message: MessageBase?, writer: ProtoOutput)
}
