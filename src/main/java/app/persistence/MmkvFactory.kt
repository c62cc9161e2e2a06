/*
 * Supplies the default MMKV instance as a function, so it can serve as a lazy initializer.
 */
package app.persistence

import com.tencent.mmkv.MMKV

object MmkvFactory : () -> MMKV?  {

  override operator fun invoke(): MMKV? {
    return MMKV.defaultMMKV()
  }

}
