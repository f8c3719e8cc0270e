/*
 * Stores, reads and deletes one uuid string; the two writes report their outcome as a boolean.
 */
package com.valrovan.official.dao;

public interface IUuidDao {

    boolean saveOrUpdateUUid(String uuid);

    String getUuid();

    boolean delUuid(String uuid);
}
