/*
 * Defines a store that writes a value under a name and reads it back, using a passed value as both
 * default and type hint. Serializer turns a Java-serializable object into a text string and back:
 * the object bytes map one char per byte through ISO-8859-1 and are then URL-encoded as UTF-8.
 */
package app.persistence

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset

interface Persistence {

  fun write(value: Any?, name: String)

  fun read(value: Any?, name: String): Any?

  object Serializer {


    fun deserialize(s: String): Any? {
      val decodeStr = URLDecoder.decode(s, "UTF-8")
      val byteArrayInputStream =
        ByteArrayInputStream(decodeStr.toByteArray(Charset.forName("ISO-8859-1")))
      val objectInputStream = ObjectInputStream(byteArrayInputStream)
      val data = objectInputStream.readObject()
      objectInputStream.close()
      byteArrayInputStream.close()
      return data
    }

    fun serialize(any: Any?): String {
      val byteArrayOutputStream = ByteArrayOutputStream()
      val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
      // Throws NotSerializableException if the value is not Serializable.
      objectOutputStream.writeObject(any)
      val string = byteArrayOutputStream.toString("ISO-8859-1")
      val encodeString = URLEncoder.encode(string, "UTF-8")
      objectOutputStream.close()
      byteArrayOutputStream.close()
      return encodeString
    }

  }


}
