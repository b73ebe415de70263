/*
 * Represents a device identifier as raw bytes, together with a builder that records how the
 * identifier gets resolved. Builder holds a Busy/Success/Failed/DemoOnly state and a log of
 * Logitem entries that are also echoed to Logcat; Current supplies the method and step label for
 * each entry. Approaches run steps through execute, which turns an exception into Failed, and
 * evaluateResult then hands the outcome to an EvaluateResultInterface callback. Instances come
 * from From, which keeps the original bytes and either reuses them as published bytes or salts
 * them for confidential input, or from create, which wraps a random UUID.
 */
package com.garrolor.lagerbase.common.lic.deviceid

import android.util.Log
import com.garrolor.lagerbase.common.data.bytes.BytesCv
import java.nio.ByteBuffer
import java.util.Locale
import java.util.UUID
import kotlin.experimental.xor

/**
 * original holds the input bytes and published holds what is shown outside; they differ only for
 * confidential ids.
 */
class RawDeviceId private constructor(
	val original: ByteArray,
	val published: ByteArray,
	val isConfidential: Boolean,
	val resizeNeeded: Boolean = true
) {
	class Builder {
		/**
		 * One log entry, labelled by method and optional step, with its severity and an optional
		 * message.
		 */
		class Logitem(val method: String, val typ: Logtyp, val step: String?, val message: String?) {
			enum class Logtyp {
				Info,
				Warning,
				WarningMethodFailed,
				Success,
				Failed
			}

			/**
			 * Example: method "M", step "Read file.", typ Warning and no message gives "Warning (M
			 * - Read file)."; the message "x" gives "Warning (M - Read file): x".
			 */
			val fullmessage: String
				get() {
					val s = if (step.isNullOrEmpty())
						method
					else {
						// Drops one trailing period so that the final "." or ":" does not double
						// it.
						val step = if (step.lastOrNull() != '.')
							step
						else
							step.substring(0, step.length - 1)
						"$method - $step"
					}
					val s2 = when (typ) {
						Logtyp.Info -> "Info ($s)"
						Logtyp.Warning -> "Warning ($s)"
						Logtyp.WarningMethodFailed -> "Method failed ($s)"
						Logtyp.Success -> "Success ($s)"
						Logtyp.Failed -> "Failed ($s)"
					}
					return if (message.isNullOrEmpty())
						"$s2."
					else
						"$s2: $message"
				}

			/**
			 * Success goes to info level and WarningMethodFailed to warn level, so Logcat has no
			 * separate level for either of them.
			 */
			fun printInLogcat(tag: String) {
				when (typ) {
					Logtyp.Info -> Log.i(tag, fullmessage)
					Logtyp.Warning -> Log.w(tag, fullmessage)
					Logtyp.WarningMethodFailed -> Log.w(tag, fullmessage)
					Logtyp.Success -> Log.i(tag, fullmessage)
					Logtyp.Failed -> Log.e(tag, fullmessage)
				}
			}
		}

		interface EvaluateResultInterface {
			fun success(deviceId: RawDeviceId)
			fun demoOnly(builder: Builder)
			fun failed(builder: Builder)
		}

		/**
		 * Mutable context that every log call reads, so approaches set method and step before they
		 * log.
		 */
		class Current {
			var step: String? = null
			var method = ""
		}

		enum class State {
			Busy,
			Success,
			Failed,
			DemoOnly
		}

		val current = Current()
		private var mDeviceId: RawDeviceId? = null
		val deviceId: RawDeviceId?
			get() = mDeviceId
		private var mState: State
		val state: State
			get() = mState

		val busy: Boolean
			get() = mState == State.Busy
		val success: Boolean
			get() = mState == State.Success
		val failed: Boolean
			get() = mState == State.Failed
		val demoOnly: Boolean
			get() = mState == State.DemoOnly
		val done: Boolean
			get() = !busy

		/**
		 * Assigned in init before the first log call, because log() adds to this list.
		 */
		val logger: MutableList<Logitem>

		private fun log(method: String, typ: Logitem.Logtyp, step: String?, message: String?) {
			val log = Logitem(method, typ, step, message)
			log.printInLogcat(CLASSNAME)
			logger.add(log)
		}

		@JvmOverloads
		fun setStep(step: String? = null) {
			current.step = step
			addInfo()
		}

		@JvmOverloads
		fun addInfo(message: String? = null) {
			log(current.method, Logitem.Logtyp.Info, current.step, message)
		}

		@JvmOverloads
		fun addWarning(message: String? = null) {
			log(current.method, Logitem.Logtyp.Warning, current.step, message)
		}

		fun addWarningMethodFailed() {
			log(current.method, Logitem.Logtyp.WarningMethodFailed, current.step, null)
		}

		fun setFailed(message: String): Builder {
			mState = State.Failed
			log(current.method, Logitem.Logtyp.Failed, current.step, message)
			return this
		}

		/**
		 * The entry is logged as Failed, so its message can become the text shown by the error
		 * descriptions.
		 */
		fun setDemoOnly(message: String): Builder {
			mState = State.DemoOnly
			log(current.method, Logitem.Logtyp.Failed, current.step, message)
			return this
		}

		@JvmOverloads
		fun setSuccess(deviceid: RawDeviceId, message: String? = null): Builder {
			mDeviceId = deviceid
			mState = State.Success
			log(current.method, Logitem.Logtyp.Success, current.step, message)
			return this
		}

		/**
		 * Returns true whenever the state has left Busy, including Failed after an exception, so
		 * true means "stop trying" rather than success; false logs a method-failed warning and
		 * leaves the state Busy.
		 */
		fun execute(step: String?, action: () -> Unit): Boolean {
			setStep(step)
			try {

				action.invoke()
			} catch (e: Exception) {
				setFailed("Fatal exception occured: \"" + e.message + "\".")
			}
			if (done)
				return true
			addWarningMethodFailed()
			return false
		}

		/**
		 * A caught exception only adds a warning and leaves the state unchanged, so the caller
		 * goes on.
		 */
		fun tryCatch(action: () -> Unit) {
			try {
				action.invoke()
			} catch (e: Exception) {
				addWarning("Exception occured: \"" + e.message + "\".")
			}
		}

		/**
		 * Rebinds current to the builder itself, so the entries logged here are labelled with
		 * CLASSNAME and "Evaluate result".
		 */
		fun evaluateResult(resultAction: EvaluateResultInterface) {
			current.method = CLASSNAME
			current.step = "Evaluate result."
			when (state) {
				// A builder still Busy is forced to Failed first, so that failed() always sees a
				// final state.
				Builder.State.Busy -> {
					setFailed("Builder is still busy.")
					resultAction.failed(this)
				}

				Builder.State.Success -> {
					val did = deviceId
					if (did == null) {
						setFailed("Device-id has no value.")
						resultAction.failed(this)
					} else
						resultAction.success(did)
				}

				Builder.State.Failed -> resultAction.failed(this)

				Builder.State.DemoOnly -> resultAction.demoOnly(this)
			}
		}

		/**
		 * Starts with the last Failed message, or a fallback text, followed by every log entry as
		 * a "* " bullet with a blank line after it.
		 */
		val fullErrorDescription: String
			get() {
				val errMes = logger.filter { it.typ == Logitem.Logtyp.Failed }
					.lastOrNull()?.message ?: "Can't resolve device-id."
				val sb = StringBuilder()
				sb.append(errMes).append('\n')
					.append('\n')
					.append('\n')
					.append("History of builder:").append('\n')
					.append('\n')
				logger.forEach {
					sb.append("* ").append(it.fullmessage).append('\n')
						.append('\n')
				}
				return sb.toString()
			}

		val shortErrorDescription: String
			get() {
				val errMes = logger.filter { it.typ == Logitem.Logtyp.Failed }
					.lastOrNull()?.message ?: "Can't resolve device-id."
				return errMes
			}

		/**
		 * Every builder starts Busy with one "---- Init ----" info entry.
		 */
		init {
			logger = ArrayList()
			mState = State.Busy
			log(CLASSNAME, Logitem.Logtyp.Info, "---- Init ----", null)
		}

		companion object {
			val CLASSNAME = Builder::class.java.simpleName
		}
	}

	class From private constructor() {
		companion object {
			/**
			 * The original bytes are kept and only the published copy is salted.
			 */
			fun confidentialBytes(value: ByteArray): RawDeviceId {
				return RawDeviceId(value, addSalt(value), true)
			}

			@JvmOverloads
			fun publishedBytes(value: ByteArray, resizeNeeded: Boolean = true): RawDeviceId {
				return RawDeviceId(value, value, false, resizeNeeded)
			}

			fun confidentialString(value: String): RawDeviceId {
				return confidentialBytes(BytesCv.fromString(value))
			}

			fun confidentialHex(value: String): RawDeviceId {
				return confidentialBytes(fromHex(value))
			}

			@JvmOverloads
			fun publishedString(value: String, resizeNeeded: Boolean = true): RawDeviceId {
				return publishedBytes(BytesCv.fromString(value), resizeNeeded)
			}

			@JvmOverloads
			fun publishedHex(value: String, resizeNeeded: Boolean = true): RawDeviceId {
				return publishedBytes(fromHex(value), resizeNeeded)
			}
		}
	}

	val originalString: String
		get() = BytesCv.toString(original)

	val originalHex: String
		get() = toHex(original)

	val publishedString: String
		get() = BytesCv.toString(published)

	val publishedHex: String
		get() = toHex(published)

	companion object {
		// Packs the UUID's two longs big-endian into 16 bytes and publishes them with resizeNeeded
		// left true.
		fun create(): RawDeviceId {
			val buffer = ByteBuffer.wrap(ByteArray(16))
			val uuid = UUID.randomUUID()
			buffer.putLong(uuid.mostSignificantBits)
			buffer.putLong(uuid.leastSignificantBits)
			val value = buffer.array()
			return From.publishedBytes(value)
		}

		private fun toHex(source: ByteArray): String {
			return BytesCv.toHexString(source).uppercase(Locale.ROOT)
		}

		// Lowercases and strips spaces before parsing, so "AB CD" parses like "abcd".
		private fun fromHex(source: String): ByteArray {
			val sourceCleaned = source.lowercase(Locale.ROOT)
				.replace(" ", "")
			return BytesCv.fromHexString(sourceCleaned)
		}

		// XORs each byte with a rolling value derived from the preceding original bytes
		private fun addSalt(source: ByteArray): ByteArray {
			val list = source.clone()
			var i = 0xAA
			// Example [0x01, 0x02]: i=0xAA gives 0x01^0xAA=0xAB, then i becomes 0xAB; next
			// 0x02^0xAB=0xA9. Only the low 8 bits of i are used, and bytes of 0x80 or more add as
			// negative values.
			for (l in list.indices) {
				val x = list[l]
				list[l] = list[l] xor i.toByte()
				i += x + l
			}
			return list
		}
	}
}
