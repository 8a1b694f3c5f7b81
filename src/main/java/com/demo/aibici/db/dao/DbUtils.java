package com.demo.aibici.db.dao;

/** The app database's user helpers (data.db.DbUtils) under the name db.dao.DbUtils. */
public class DbUtils extends com.demo.aibici.data.db.DbUtils {
}
