/*
 * Supplies JDBC connections and reports whether the database can be used.
 */
package com.selnenix.api.database;

import java.sql.Connection;
import java.sql.SQLException;

public interface DatabaseConnectionProvider {
    Connection getConnection() throws SQLException;

    boolean isAvailable();
}
