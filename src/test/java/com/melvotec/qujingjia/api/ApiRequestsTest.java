/*
 * Checks which callback method each kind of server answer reaches. A presenter given an unknown
 * token should record its loading and error calls in order. ApiRequests is then pointed at a local
 * server that answers 502, and afterwards at the same port once that server is stopped, so the
 * HTTP error and the failed connection can be told apart. Every callback here is a dynamic proxy
 * that appends to one shared list, and the assertions compare that whole list.
 */
package com.melvotec.qujingjia.api;

import static com.melvotec.qujingjia.ShellTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import com.melvotec.qujingjia.ShellTestSupport;
import com.melvotec.qujingjia.contract.mine.UserDetailView;
import com.melvotec.qujingjia.presenter.UserDetailPresenter;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The answers the callbacks get from ApiRequests: a code other than 1, an HTTP error, no server.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {
    /**
     * Every recorder proxy of a test appends here; JUnit makes a new test instance for each test
     * method, so the list starts empty each time.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        ShellTestSupport.server();
    }

    @Test
    public void aCodeOtherThanOneShowsTheServersMessage() throws Exception {
        new UserDetailPresenter(recorder(UserDetailView.class)).loadUserDetail("no-such-token");
        // Three entries are awaited because showLoading, hideLoading and showError all arrive;
        // comparing earlier could see a partial list.
        waitFor(() -> calls.size() >= 3);
        assertEquals(Arrays.asList("showLoading", "hideLoading", "showError[请先登录]"), calls);
    }

    @Test
    public void anHttpErrorAndAnUnreachableServerReachTheCallbackApart() throws Exception {
        // Port 0 lets the OS choose a free port, which getAddress().getPort() reads back below.
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", exchange -> {
            // A response length of -1 sends no body, so the client gets only the 502 status.
            exchange.sendResponseHeaders(502, -1);
            exchange.close();
        });
        broken.start();
        // apiUrl is a static that every request reads, so the old value is kept and restored in
        // finally even when a wait fails.
        String apiUrl = ApiConfig.apiUrl;
        ApiConfig.apiUrl = "http://127.0.0.1:" + broken.getAddress().getPort() + "/";
        try {
            new ApiRequests().requestUserDetail("t", recorder(ResponseCallback.class));
            waitFor(() -> calls.size() >= 1);
            // Once stopped, nothing listens on the port, so the second request fails to connect
            // instead of getting a status.
            broken.stop(0);
            new ApiRequests().requestUserDetail("t", recorder(ResponseCallback.class));
            waitFor(() -> calls.size() >= 2);
        } finally {
            ApiConfig.apiUrl = apiUrl;
        }
        assertEquals(Arrays.asList("error[-2, 服务器开小差了，请稍后重试。]", "onFailure[获取数据错误，请检查网络]"), calls);
    }

    @SuppressWarnings("unchecked")
    private <V> V recorder(Class<V> type) {
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // A call such as showError("x") is recorded as "showError[x]", and a call without
            // arguments as its bare name.
            calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
            return null;
        });
    }
}
