/*
 * Uses the session bound to the current thread, so createObject must run inside a transaction or
 * bound session, or getCurrentSession fails.
 */
package com.telnedex.common.dao;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Hibernate 通用 DAO：使用当前事务绑定的 Session
 */
public class BaseDao<T> implements BaseDaoApi<T> {

	@Autowired
	private SessionFactory sessionFactory;

	public Session getsession() {
		return sessionFactory.getCurrentSession();
	}

	@Override
	public void createObject(T obj) {
		getsession().save(obj);
	}
}
