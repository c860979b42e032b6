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
 * gifts, from the tables of backend-data.json.
 */
public class ActivityService {

	/** The activities of those partners (any when none are given) open in that province and city. */
	public List<ActivityNewInfo> findByPartnerCode(String[] partnerCodes, String province, String city) {
		List<ActivityNewInfo> out = new ArrayList<>();
		for (String partner : partnerCodes == null ? new String[] { null } : partnerCodes) {
			out.addAll(Data.rows("activities", ActivityNewInfo.class, "partnerCode", partner, "province", province, "city", city));
		}
		return out;
	}

	public ActivityNewInfo getActivityByCode(String activityCode) {
		return Beans.empty(activityCode) ? null : Data.row("activities", ActivityNewInfo.class, "activityCode", activityCode);
	}

	/** The rule of that type for that channel (vip code); dates are not kept with rules. */
	public RuleBasicsInfo getRuleBasics(String vipCode, String startDate, String endDate, String type) {
		return Beans.empty(vipCode) ? null : Data.row("ruleBasics", RuleBasicsInfo.class, "vipCode", vipCode, "type", type);
	}

	/** The premium bands of the activity's reward rule. */
	public List<Rule_BFMDSJDInfo> getRule_BFMDSJD(String activityCode) {
		return Beans.empty(activityCode) ? new ArrayList<>() : Data.rows("rulesBFMDSJD", Rule_BFMDSJDInfo.class, "activityCode", activityCode);
	}

	/** The service gifts whose minimum commercial premium the given premium reaches. */
	public List<ServiceConfigInfo> getServiceConfigs(String biPremium) {
		double premium = Beans.empty(biPremium) ? 0 : Double.parseDouble(biPremium);
		return Data.rows("serviceConfigs", ServiceConfigInfo.class, row -> premium >= row.get("minPremium").getAsDouble());
	}

	public List<ServiceConfigSublistInfo> getServiceConfigSublists(String giftCode) {
		return Beans.empty(giftCode) ? new ArrayList<>() : Data.rows("serviceConfigSublists", ServiceConfigSublistInfo.class, "giftCode", giftCode);
	}
}
