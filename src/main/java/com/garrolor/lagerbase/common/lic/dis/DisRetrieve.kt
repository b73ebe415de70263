/*
 * Queries the device-id content provider with a random DisKey as the selection text. It then reads
 * the first row's id and answer, and accepts the id only when the answer matches the key's x.
 * Every outcome, including any thrown exception, comes back as a DisRetrieve instead of
 * propagating.
 */
package com.garrolor.lagerbase.common.lic.dis

import android.content.Context

class DisRetrieve(
  val success: Boolean = false,
  val deviceId: String = "",
  val errorCode: ErrorCode = ErrorCode.UNHANDLED_EXCEPTION,
  val unhandledMessage: String = "",
  ) {
	
	enum class ErrorCode {
		UNHANDLED_EXCEPTION,
		SERVICE_NOT_AVAILABLE,
		WRONG_ANSWER,
		NO_RECORDS
		}
	
	companion object {
		fun execute( context: Context ): DisRetrieve {
			try {
				val disKey = DisKey.createRandom()
				// A null cursor means no provider answered, and is reported as
				// SERVICE_NOT_AVAILABLE.
				val cursor = context.contentResolver.query(
				  /* uri = */ DisContract.CONTENT_URI,
				  /* projection = */ null,
				  /* selection = */ disKey.asText(),
				  /* selectionArgs = */ null,
				  /* sortOrder = */ null,
				  )
				?: return DisRetrieve(
				  success = false,
				  errorCode = ErrorCode.SERVICE_NOT_AVAILABLE,
				  )
				// use closes the cursor on every return path, and only the first row is read.
				return cursor.use {
					if ( cursor.moveToFirst() ) {
						val deviceId = cursor.getString(
						  cursor.getColumnIndex( DisColumns.ID )
						  )
						val answer = cursor.getString(
						  cursor.getColumnIndex( DisColumns.ANSWER )
						  )
						// Compares decimal text, so an answer with leading zeros or spaces fails.
						if ( disKey.isValid( answer ) ) {
							return DisRetrieve(
							  success = true,
							  deviceId = deviceId,
							  )
							} else {
							return DisRetrieve(
							  success = false,
							  errorCode = ErrorCode.WRONG_ANSWER,
							  )
							}
						} else {
						return DisRetrieve(
						  success = false,
						  errorCode = ErrorCode.NO_RECORDS,
						  )
						}
					}
				} catch ( e: Exception ) {
				return DisRetrieve(
				  success = false,
				  errorCode = ErrorCode.UNHANDLED_EXCEPTION,
				  unhandledMessage = e.message ?: "",
				  )
				}
			}
		}
	}
