/*
 * Lists the field writes a message schema makes; each takes the field number first, and
 * writeMessage also takes the schema that writes the nested message's own fields.
 */
package proto

import java.io.IOException

/**
 * A protocol buffer field writer (wire types: 0 varint, 1 fixed64, 2 length-delimited, 3/4 group
 * start/end, 5 fixed32).
 */
interface ProtoOutput {
    val writer: ProtoOutput

    /**
     * Writes only a field's key; in protobuf encoding that is the field number shifted left three
     * bits, or'd with the wire type, so field 2 with wire type 2 gives 18.
     */
    @Throws(IOException::class)
    fun writeTag(fieldNumber: Int, wireType: Int)

    @Throws(IOException::class)
    fun writeBool(fieldNumber: Int, value: Boolean)

    @Throws(IOException::class)
    fun writeBytes(fieldNumber: Int, value: ShopBinding)

    @Throws(IOException::class)
    fun writeInt32(fieldNumber: Int, value: Int)

    @Throws(IOException::class)
    fun writeUInt32(fieldNumber: Int, value: Int)

    @Throws(IOException::class)
    fun writeUInt64(fieldNumber: Int, value: Long)

    @Throws(IOException::class)
    fun writeFixed32(fieldNumber: Int, value: Int)

    @Throws(IOException::class)
    fun writeFixed64(fieldNumber: Int, value: Long)

    @Throws(IOException::class)
    fun writeMessage(fieldNumber: Int, value: MessageBase?, schema: MessageSchema)
}
