package stubs.backend;

import com.telnedex.activity.api.ActivityNewInfo;
import com.telnedex.activity.api.RuleBasicsInfo;
import com.telnedex.activity.api.Rule_BFMDSJDInfo;
import com.telnedex.activity.api.ServiceConfigInfo;
import com.telnedex.activity.api.ServiceConfigSublistInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the remote activity service (ActivityMgrApi): activities, their rules and service
 * gifts. Nothing the gateway calls creates them, so every look-up finds nothing.
 */
public class ActivityService {

	public List<ActivityNewInfo> findByPartnerCode(String[] partnerCodes, String province, String city) {
		return new ArrayList<>();
	}

	public ActivityNewInfo getActivityByCode(String activityCode) {
		return null;
	}

	public RuleBasicsInfo getRuleBasics(String vipCode, String startDate, String endDate, String type) {
		return null;
	}

	public List<Rule_BFMDSJDInfo> getRule_BFMDSJD(String activityCode) {
		return new ArrayList<>();
	}

	public List<ServiceConfigInfo> getServiceConfigs(String biPremium) {
		return new ArrayList<>();
	}

	public List<ServiceConfigSublistInfo> getServiceConfigSublists(String giftCode) {
		return new ArrayList<>();
	}
}
