package stubs.backend;

import com.telnedex.message.api.AppNoticeInfo;
import com.telnedex.message.api.AppSetInfo;
import com.telnedex.message.api.AppSetReq;
import com.telnedex.message.api.DeviceInfo;
import com.telnedex.message.api.DeviceType;
import com.telnedex.message.api.FeedbackInfo;
import com.telnedex.message.api.JPushCodeInfo;
import com.telnedex.message.api.MessageDto;
import com.telnedex.message.api.MessageInfo;
import com.telnedex.message.api.MessageSettingInfo;
import com.telnedex.message.api.MessageTypeInfo;
import com.telnedex.message.api.QusetionMessageInfo;
import com.telnedex.message.api.ServiceSetInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for the remote message services (MessageMgrApi, AppSetMgrApi, ServiceSetMgrApi): the
 * accounts' in-app messages with their read marks, push settings, devices, push apps, message
 * types, feedback threads and uploaded options, kept in memory. Nothing is pushed to a device.
 * App notices, the app's content pages and claim settings come from backend-data.json.
 */
public class MessageService {

	/** A message in one account's box. */
	private static final class Box {
		final String account;
		final MessageInfo info;

		Box(String account, MessageInfo info) {
			this.account = account;
			this.info = info;
		}
	}

	private final List<Box> boxes = new ArrayList<>();
	private final List<String[]> settings = new ArrayList<>();
	/** Devices: account, device id, push id, device type, app, and the (field-less) info handed out. */
	private final List<Object[]> devices = new ArrayList<>();
	private final List<JPushCodeInfo> apps = new ArrayList<>();
	private final List<MessageTypeInfo> types = new ArrayList<>();
	private final List<FeedbackInfo> feedback = new ArrayList<>();
	private final List<QusetionMessageInfo> questions = new ArrayList<>();
	private final List<String[]> options = new ArrayList<>();
	private long seq;

	// ---- messages ----

	/** Puts the message into the box of each account. */
	public void sendMessage(String app, String[] accounts, String type, String title, String content, Integer pushType) {
		if (accounts == null) {
			return;
		}
		for (String account : accounts) {
			MessageInfo m = new MessageInfo();
			m.setMessage_no("M" + (++seq));
			m.setType(type);
			m.setTitle(title);
			m.setMessage(content);
			m.setTime(Beans.now());
			m.setIs_read(false);
			boxes.add(new Box(account, m));
		}
	}

	public void pushMessage(MessageDto dto) {
		sendMessage(dto.getAppname(), new String[] { dto.getAccount() }, dto.getAppname(), dto.getAppname(),
				dto.getBagage() == null ? null : dto.getBagage().toString(), 0);
	}

	private List<Box> box(String account) {
		return Beans.filter(boxes, b -> Objects.equals(account, b.account));
	}

	/**
	 * The account's messages, newest first, of that type, kind and sent at or after the time; empty
	 * conditions match anything. What is sent to an account is of kind "message", so no notice is kept.
	 * Customer ids are not kept with messages.
	 */
	public List<MessageInfo> listMessage(String account, Integer pageNo, Integer pageSize, String type, String time,
			String kind, String customId) {
		List<MessageInfo> out = new ArrayList<>();
		for (Box b : box(account)) {
			if (Beans.eqOrAny(type, b.info.getType()) && Beans.eqOrAny(kind, "message")
					&& (Beans.empty(time) || b.info.getTime().compareTo(time) >= 0)) {
				out.add(b.info);
			}
		}
		Collections.reverse(out);
		return Beans.page(out, pageNo, pageSize);
	}

	/** Marks the messages (numbers separated by commas) read. */
	public void readMessage(String account, String messageNos) {
		List<String> nos = messageNos == null ? List.of() : List.of(messageNos.split(","));
		for (Box b : box(account)) {
			if (nos.contains(b.info.getMessage_no())) {
				b.info.setIs_read(true);
			}
		}
	}

	public Integer getUnreadMessage(String account) {
		return (int) box(account).stream().filter(b -> !Boolean.TRUE.equals(b.info.getIs_read())).count();
	}

	/** Deletes the listed messages of the account, or all of them. */
	public void delMessages(List<String> messageNos, String account, Boolean all) {
		boxes.removeIf(b -> Objects.equals(account, b.account)
				&& (Boolean.TRUE.equals(all) || messageNos != null && messageNos.contains(b.info.getMessage_no())));
	}

	// ---- push settings and devices ----

	public void setMessageSetting(String account, String type, Boolean enabled) {
		settings.removeIf(s -> s[0].equals(account) && s[1].equals(type));
		settings.add(new String[] { account, type, String.valueOf(enabled) });
	}

	public List<MessageSettingInfo> listMessageSetting(String account) {
		List<MessageSettingInfo> out = new ArrayList<>();
		for (String[] s : settings) {
			if (s[0].equals(account)) {
				MessageSettingInfo i = new MessageSettingInfo();
				i.setType(s[1]);
				i.setIs_push(Boolean.valueOf(s[2]));
				out.add(i);
			}
		}
		return out;
	}

	/** Records the account's device, replacing an earlier record of the same device. */
	public void registerDevice(String account, String deviceId, String pushId, DeviceType type, String appId) {
		devices.removeIf(d -> Objects.equals(deviceId, d[1]));
		devices.add(new Object[] { account, deviceId, pushId, type, appId, new DeviceInfo() });
	}

	public List<DeviceInfo> listDevice(String account) {
		List<DeviceInfo> out = new ArrayList<>();
		for (Object[] d : devices) {
			if (Objects.equals(account, d[0])) {
				out.add((DeviceInfo) d[5]);
			}
		}
		return out;
	}

	// ---- push apps and message types ----

	public List<JPushCodeInfo> listApps() {
		return new ArrayList<>(apps);
	}

	public void updateApp(JPushCodeInfo app) {
		deleteApp(app.getAppname());
		apps.add(app);
	}

	public void deleteApp(String appname) {
		apps.removeIf(a -> Objects.equals(appname, a.getAppname()));
	}

	/** The message types whose code contains the text. */
	public List<MessageTypeInfo> listMessageType(String type) {
		return Beans.filter(types, t -> Beans.has(type, t.getType()));
	}

	public void updateMessageType(MessageTypeInfo info) {
		deleteMessageType(info.getType());
		types.add(info);
	}

	public void deleteMessageType(String type) {
		types.removeIf(t -> Objects.equals(type, t.getType()));
	}

	// ---- feedback ----

	/** Adds a question to the feedback thread of that number, or opens a new thread; returns its number. */
	public String saveFeedback(String account, String backNo, String backName, String imageNo, String context,
			String pcOrApp, String phone) {
		FeedbackInfo f = Beans.first(feedback, x -> !Beans.empty(backNo) && backNo.equals(x.getBack_no()));
		if (f == null) {
			f = new FeedbackInfo();
			f.setBack_no(Beans.empty(backNo) ? "F" + (++seq) : backNo);
			f.setAccount(account);
			f.setBack_name(backName);
			f.setImageno(imageNo);
			f.setPhone(phone);
			f.setStart_time(Beans.now());
			f.setStatus("0");
			f.setIsReply(false);
			feedback.add(f);
		}
		QusetionMessageInfo q = new QusetionMessageInfo();
		q.setBack_no(f.getBack_no());
		q.setBack_name(backName);
		q.setImage_no(imageNo);
		q.setContext(context);
		q.setAccount(account);
		q.setStart_time(Beans.now());
		q.setPcOrApp(pcOrApp);
		questions.add(q);
		return f.getBack_no();
	}

	/** The account's feedback threads, newest first, opened at or after the time. */
	public List<FeedbackInfo> listFeedback(String account, String startTime, Integer page, Integer size) {
		List<FeedbackInfo> list = Beans.filter(feedback, f -> Objects.equals(account, f.getAccount())
				&& (Beans.empty(startTime) || f.getStart_time().compareTo(startTime) >= 0));
		Collections.reverse(list);
		return Beans.page(list, page, size);
	}

	public List<QusetionMessageInfo> listQuestionMessage(String backNo, Integer page, Integer size) {
		return Beans.page(Beans.filter(questions, q -> Objects.equals(backNo, q.getBack_no())), page, size);
	}

	/** Records an option the user uploaded. */
	public void uploadOption(String account, String cellphone, String contents, String imageNo) {
		options.add(new String[] { account, cellphone, contents, imageNo });
	}

	// ---- settings (backend-data.json) ----

	/** The notice of that type (version, notice) for the app. */
	public AppNoticeInfo findAppNotice(String type, String appId) {
		return Data.row("appNotices", AppNoticeInfo.class, "type", type, "appid", appId);
	}

	/** The app's content page of that kind (user agreement, guide, rules...). */
	public AppSetInfo findAppSet(AppSetReq req) {
		return Data.row("appSets", AppSetInfo.class, "typeinfo", req.getTypeinfo(), "appid", req.getAppid());
	}

	/** The claim settings of that partner, province and city (names) and app, from backend-data.json. */
	public List<ServiceSetInfo> findClaimsSetInfo(String partner, String province, String city, String appId) {
		return Data.rows("claimsSettings", ServiceSetInfo.class, "partner", partner, "province", province, "city", city, "appId", appId);
	}
}
