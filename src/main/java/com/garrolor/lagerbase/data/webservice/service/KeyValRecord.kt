/*
 * Holds one string key-value pair, as passed for request parameters.
 */
package com.garrolor.lagerbase.data.webservice.service

class KeyValRecord(val key: String, val value: String)
