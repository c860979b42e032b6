package stubs.backend;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in factory for the remote business services of the gateway: hands out each backend
 * interface as a proxy over one of the in-memory stand-in classes of this package. A call goes to
 * the method of the same name and parameter types, one call at a time (the stand-ins share data);
 * a method the stand-in lacks throws UnsupportedOperationException.
 */
public final class Backends {

	private static final Map<Class<?>, Object> TARGETS = new HashMap<>();

	static {
		AccountService accounts = new AccountService();
		TARGETS.put(com.telnedex.account.api.AccountMgrApi.class, accounts);
		TARGETS.put(com.telnedex.account.api.AccountWebMgr.class, accounts);
		TARGETS.put(com.telnedex.SsoMgrApi.SsoMgrApi.class, accounts);
		Object customers = new CustomerService();
		TARGETS.put(com.telnedex.account.api.CustomMgrApi.class, customers);
		TARGETS.put(com.telnedex.account.api.QuotaionMgrApi.class, customers);
		Object groups = new GroupService(accounts);
		TARGETS.put(com.telnedex.group.api.GroupMgrApi.class, groups);
		TARGETS.put(com.telnedex.group.api.GroupMgrWeb.class, groups);
		Object messages = new MessageService();
		TARGETS.put(com.telnedex.message.api.MessageMgrApi.class, messages);
		TARGETS.put(com.telnedex.message.api.AppSetMgrApi.class, messages);
		TARGETS.put(com.telnedex.message.api.ServiceSetMgrApi.class, messages);
		Object wallets = new WalletService(accounts);
		TARGETS.put(com.telnedex.wallet.api.WalletMgrApi.class, wallets);
		TARGETS.put(com.telnedex.wallet.api.WalletWebMgr.class, wallets);
		TARGETS.put(com.telnedex.wallet.api.VehicleMgrApi.class, wallets);
		TARGETS.put(com.telnedex.payment.api.PaymentMgrApi.class, new PaymentService());
		TARGETS.put(com.telnedex.image.api.ImageMgrApi.class, new ImageService());
		TARGETS.put(com.telnedex.activity.api.ActivityMgrApi.class, new ActivityService());
	}

	private static final Map<Class<?>, Object> PROXIES = new HashMap<>();

	private Backends() {
	}

	/** The stand-in of a backend interface; the same instance on every call. */
	public static synchronized <T> T of(Class<T> api) {
		Object target = TARGETS.get(api);
		if (target == null) {
			throw new IllegalArgumentException("no stand-in for " + api.getName());
		}
		return api.cast(PROXIES.computeIfAbsent(api, k -> Proxy.newProxyInstance(api.getClassLoader(),
				new Class<?>[] { api }, (proxy, method, args) -> forward(target, method, args))));
	}

	private static Object forward(Object target, Method method, Object[] args) throws Throwable {
		if (method.getDeclaringClass() == Object.class) {
			return method.invoke(target, args);
		}
		Method impl;
		try {
			impl = target.getClass().getMethod(method.getName(), method.getParameterTypes());
		} catch (NoSuchMethodException e) {
			throw new UnsupportedOperationException(method.getDeclaringClass().getSimpleName() + "." + method.getName());
		}
		try {
			synchronized (TARGETS) {
				return impl.invoke(target, args);
			}
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}
}
