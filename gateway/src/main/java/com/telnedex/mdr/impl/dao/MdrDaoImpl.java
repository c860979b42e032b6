/*
 * Saves, reloads and aggregates log records through the Hibernate session returned by
 * getsession(). listIpUnParsed gathers rows from five log tables whose ipaddr_parsed flag is
 * false, and updateParsedIp writes the caller's changed copies back. sumDate groups one date's
 * unsummed rows from four log tables, saves one statistics row per group, and then flags those
 * source rows as summed. mkPlist and makStaPublic share a positional row layout: indexes 0–8 hold
 * the grouping columns, and the extra aggregates begin at 9.
 */
package com.telnedex.mdr.impl.dao;

import com.telnedex.common.dao.BaseDao;
import com.telnedex.mdr.api.OsType;
import com.telnedex.mdr.model.LogInvoke;
import com.telnedex.mdr.model.LogKeepAlive;
import com.telnedex.mdr.model.LogRuntime;
import com.telnedex.mdr.model.LogStartup;
import com.telnedex.mdr.model.LogStaytime;
import com.telnedex.mdr.model.MdrPublic;
import com.telnedex.mdr.model.StaInvoke;
import com.telnedex.mdr.model.StaPublic;
import com.telnedex.mdr.model.StaRuntime;
import com.telnedex.mdr.model.StaStartup;
import com.telnedex.mdr.model.StaStaytime;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Singleton;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Singleton
@Repository
@Transactional(propagation = Propagation.REQUIRED)
public class MdrDaoImpl extends BaseDao implements MdrDao{
	@Autowired
	private SessionFactory factory;

    public void reportMdrPublic(MdrPublic mdr) {
        getsession().save(mdr);
    }
    /**
     * @return list of MdrPublic which IPAddress parsed required
     * @throws Exception
     */
    public List<MdrPublic> listIpUnParsed() throws Exception {
        // The raw c.list() results are added unchecked, so each of the five entity classes is
        // treated as an MdrPublic.
        List<MdrPublic> rt = new ArrayList<MdrPublic>();
        
        Criteria c = getsession().createCriteria(LogStartup.class);
        c.add(Restrictions.eq("ipaddr_parsed", false));
        rt.addAll(c.list());
        
        c = getsession().createCriteria(LogRuntime.class);
        c.add(Restrictions.eq("ipaddr_parsed", false));
        rt.addAll(c.list());
        
        c = getsession().createCriteria(LogStaytime.class);
        c.add(Restrictions.eq("ipaddr_parsed", false));
        rt.addAll(c.list());
        
        c = getsession().createCriteria(LogInvoke.class);
        c.add(Restrictions.eq("ipaddr_parsed", false));
        rt.addAll(c.list());
        
        c = getsession().createCriteria(LogKeepAlive.class);
        c.add(Restrictions.eq("ipaddr_parsed", false));
        rt.addAll(c.list());
        return rt;
    }

    /**
     * Each element is re-attached and updated in the current session; an empty list does nothing.
     */
    public void updateParsedIp(List<MdrPublic> mParsed) throws Exception {
        for (MdrPublic m : mParsed) {
            getsession().update(m);
        }
    }
    /**
     * 统计当日日志到相应的统计表
     */
	public void sumDate(Date date) {
		
		// The nine mkPlist columns occupy indexes 0–8, so the row count lands at 9 and the
		// distinct udid count at 10, which is where saveStartup reads them.
		ProjectionList plist = mkPlist();
		plist.add(Projections.count("id"));
		plist.add(Projections.countDistinct("udid"));
		
		Criteria c1 = getsession().createCriteria(LogStartup.class);
		c1.add(Restrictions.eq("date", date));
		// Rows are flagged summed after aggregation, so this filter keeps a second run for the
		// same date from counting them again.
		c1.add(Restrictions.eq("summed", false));
		c1.setProjection(plist);
		List<Object[]> res1 = c1.list();
		// Each result row is one group of the nine columns and yields one saved statistics row.
		for (int i = 0; i < res1.size();i++){
			saveStartup(res1.get(i));
		}
		//已经统计
		setSummed(c1);

		Criteria c2 = getsession().createCriteria(LogInvoke.class); // “链接调用”统计
		plist = mkPlist();
		// Index 9 is the invoke count of each group.
		plist.add(Projections.count("id"));
		c2.add(Restrictions.eq("date", date));
		c2.add(Restrictions.eq("summed", false));
		c2.setProjection(plist);
		List<Object[]> res2 = c2.list();
		for (int i = 0; i < res2.size();i++){
			saveInvoke(res2.get(i));
		}
		//已经统计
		this.setSummed(c2);
		
		Criteria c3 = getsession().createCriteria(LogRuntime.class); // “运行时间”统计
		plist = mkPlist();
		// The runtime sum is at index 9. saveRuntime stores it only when it is a Long, so a null
		// or non-Long sum leaves runtime unset.
		plist.add(Projections.sum("runtime"));
		c3.add(Restrictions.eq("date", date));
		c3.add(Restrictions.eq("summed", false));
		c3.setProjection(plist);
		List<Object[]> res3 = c3.list();
		for (int i = 0; i < res3.size();i++){
			saveRuntime(res3.get(i));
		}
		//已经统计
		this.setSummed(c3);		
		
		Criteria c4 = getsession().createCriteria(LogStaytime.class); // “页面停留”统计
		plist = mkPlist();
		plist.add(Projections.sum("runtime"));
		// These extra group columns follow the sum and land at indexes 10, 11 and 12, matching
		// savePageStaytime.
		plist.add(Projections.groupProperty("type"));
		plist.add(Projections.groupProperty("vehicle"));
		plist.add(Projections.groupProperty("page_name"));
		c4.add(Restrictions.eq("date", date));
		c4.add(Restrictions.eq("summed", false));
		c4.setProjection(plist);
		List<Object[]> res4 = c4.list();
		for (int i = 0; i < res4.size();i++)
			savePageStaytime(res4.get(i));
		//已经统计
		this.setSummed(c4);	
	}

	/**
	 * Setting a projection changes the result transformer, so both are reset to get whole entities
	 * back under the same date and summed=false restrictions. This must run after the aggregate
	 * query, because flagging the rows first would leave that query with nothing to read.
	 */
	private void setSummed(Criteria c){
		c.setProjection(null);
		c.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
		List<MdrPublic> res = c.list();
		for(MdrPublic m : res){
			m.setSummed(true);
			getsession().update(m);
		}
	}

	private void savePageStaytime(Object[] row) {
		StaStaytime sta = new StaStaytime();
		makStaPublic(sta,row);
		// The instanceof check skips a null sum, for example when every runtime in the group is
		// null, so runtime then keeps its default.
		if (row[9]instanceof Long)
			sta.setRuntime((Long)row[9]);
		sta.setType((String)row[10]);
		sta.setVehicle((String)row[11]);
		sta.setPage_name((String)row[12]);
		getsession().save(sta);
	}

	private void saveRuntime(Object[] row) {
		StaRuntime sta = new StaRuntime();
		makStaPublic(sta,row);
		if (row[9]instanceof Long)
			sta.setRuntime((Long)row[9]);
		
		getsession().save(sta);
	}

	private void saveInvoke(Object[] row) {
		StaInvoke sta = new StaInvoke();
		makStaPublic(sta,row);
		if (row[9]instanceof Long)
			sta.setCount((Long)row[9]);
		
		getsession().save(sta);	
	}

	/**
	 * Reads the row count from index 9 and the distinct udid count from index 10 as the active
	 * user figure.
	 */
	private void saveStartup(Object[] row){
		StaStartup sta = new StaStartup();
		makStaPublic(sta,row);
		if (row[9]instanceof Long){
			sta.setCount((Long)row[9]);
		}
		if (row[10]instanceof Long){
			sta.setActiveUser((Long)row[10]);
		}
		getsession().save(sta);
	}

	/**
	 * The order is positional: makStaPublic reads indexes 0–8 in exactly this sequence, so any
	 * change here must be mirrored there.
	 */
	private ProjectionList mkPlist(){
		ProjectionList p = Projections.projectionList();
		p.add(Projections.groupProperty("date"));
		p.add(Projections.groupProperty("bundle_id"));
		p.add(Projections.groupProperty("ostype"));
		p.add(Projections.groupProperty("osmodel"));
		p.add(Projections.groupProperty("osversion"));
		p.add(Projections.groupProperty("province"));
		p.add(Projections.groupProperty("city"));
		p.add(Projections.groupProperty("operator"));
		p.add(Projections.groupProperty("version_no"));
		return p;
	}
	/**
	 * Copies indexes 0–8 into the shared statistics fields. A row with fewer than 9 entries leaves
	 * sta untouched.
	 */
	private void makStaPublic(StaPublic sta,Object[] row){
		
		if (row.length < 9) 
			return;
//		0 - date
		if (row[0] != null)
			sta.setDate((Date) row[0]);
//		1 - app (bundle_id)
		sta.setBundle_id((String)row[1]);
		// ostype is set only when both bundle_id and ostype are non-null; otherwise it keeps its
		// default.
		if (row[1] != null && row[2] != null){
			sta.setOstype((OsType)row[2]);
		}
//		3 - osmodel
//		4 - osversion
//		5 - province
//		6 - city
//		7 - operator
//		8 - version_no
		sta.setOsmodel((String)row[3]);
		sta.setOsversion((String)row[4]);
		sta.setProvince((String)row[5]);
		sta.setCity((String)row[6]);
		sta.setOperator((String)row[7]);
		sta.setVersion_no((String)row[8]);
	}
}
