/*
 * Holds the URI, MIME types and matcher codes that a content provider and its clients share.
 */
package com.garrolor.lagerbase.common.lic.dis

import android.content.UriMatcher
import android.net.Uri

class DisContract {
	
	companion object {
		
		const val PROVIDER_NAME = "com.garrolor.appserver.provider"
		const val FUNCTION = "id"
		
		const val CONTENT_URL = "content://$PROVIDER_NAME/$FUNCTION"
		val CONTENT_URI: Uri = Uri.parse( CONTENT_URL )
		const val CONTENT_LIST = "vnd.android.cursor.dir/vnd.$PROVIDER_NAME"
		const val CONTENT_ITEM = "vnd.android.cursor.item/vnd.$PROVIDER_NAME"
		
		const val CODE_LIST = 1
		const val CODE_ITEM = 2
		
		/**
		 * The path equal to FUNCTION matches CODE_LIST, and FUNCTION followed by any one further
		 * segment matches CODE_ITEM; every other path yields NO_MATCH.
		 */
		fun createUriMatcher(): UriMatcher {
			val uriMatcher = UriMatcher( UriMatcher.NO_MATCH )
			uriMatcher.addURI( PROVIDER_NAME, FUNCTION, CODE_LIST )
			uriMatcher.addURI( PROVIDER_NAME, "$FUNCTION/*", CODE_ITEM )
			return uriMatcher
			}
		
		}
	
	}
