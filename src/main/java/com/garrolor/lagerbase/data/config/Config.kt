/*
 * Builds each settings section on its own preferences file, named from the prefix, e.g.
 * "config.connection" for the connection section.
 */
package com.garrolor.lagerbase.data.config

class Config {
    private val fileId = "config"

    val connection = Connection(fileId + ".connection", "connection")
    val common = Common(fileId + ".common", "common")
    val license = License(fileId + ".license", "license")
    val passwords = Passwords(fileId + ".passwords", "passwords")
}
