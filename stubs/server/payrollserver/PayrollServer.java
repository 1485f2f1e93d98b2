// Stand-in of the payroll server that the app talks to (the real one can't be had here): a small
// HTTP server on the JDK's HttpServer. Its data (companies, employees, bills, notices, the newest
// app version) is read from a JSON file at start and kept in memory; the SMS with a check code is
// printed on standard output. Fields the app decrypts or encrypts go through the app's CipherUtils.
package payrollserver;

import com.google.gson.Gson;
import com.lorratia.manager.utils.CipherUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PayrollServer {
	public static final String DEFAULT_DATA = "stubs/server/payroll-data.json";
	private static final int PAGE_SIZE = 15;

	static class Data {
		Version version;
		List<Company> companies;
		List<Employee> employees;
		List<Bill> bills;
		List<Notice> notices;
	}

	static class Version {
		int versionCode;
		String versionName;
		String notes;
	}

	static class Company {
		String id, name, phone;
	}

	static class Employee {
		String id, phone, name, idNumber, workNo, department, position, company;
		boolean verified, promptAddCompany;
	}

	static class Bill {
		String id, employee, company, month;
		int type;
		List<Item> items;
	}

	static class Item {
		String title, amount;
	}

	static class Notice {
		String company, title, content;
		long time;
	}

	private final Gson gson = new Gson();
	private final SecureRandom random = new SecureRandom();
	private final Map<String, String> codes = new HashMap<>();
	private final Map<String, Employee> sessions = new HashMap<>();
	private final List<String> feedback = new ArrayList<>();
	private final Data data;
	private final HttpServer http;

	private PayrollServer(int port, String dataFile) throws IOException {
		try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
			data = gson.fromJson(reader, Data.class);
		}
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	/** Starts the server on the loopback address; port 0 takes a free one. */
	public static PayrollServer start(int port, String dataFile) throws IOException {
		return new PayrollServer(port, dataFile);
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** The last check code sent to a mobile number, as the SMS printed it. */
	public synchronized String sentCode(String mobile) {
		return codes.get(mobile);
	}

	/** The feedback received, each as "contact: text". */
	public synchronized List<String> feedback() {
		return new ArrayList<>(feedback);
	}

	/** Usage: PayrollServer [port (8080)] [data file (stubs/server/payroll-data.json)] */
	public static void main(String[] args) throws IOException {
		PayrollServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
				args.length > 1 ? args[1] : DEFAULT_DATA);
		System.out.println("Payroll server stand-in at " + server.url()
				+ " (start the app with -Dpayroll.server=" + server.url() + ")");
	}

	private void handle(HttpExchange exchange) throws IOException {
		String query = "POST".equals(exchange.getRequestMethod())
				? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
				: exchange.getRequestURI().getRawQuery();
		String path = exchange.getRequestURI().getPath();
		String body;
		try {
			body = answer(path, parse(query));
		} catch (Exception e) {
			e.printStackTrace();
			body = fail("服务器错误");
		}
		byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type",
				(path.startsWith("/gmmanager/") ? "text/html" : "application/json") + ";charset=UTF-8");
		exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static Map<String, String> parse(String query) {
		Map<String, String> params = new HashMap<>();
		if (query != null && !query.isEmpty()) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return params;
	}

	private synchronized String answer(String path, Map<String, String> p) throws Exception {
		switch (path) {
		case "/update/version":
			return gson.toJson(data.version);
		case "/gmmanager/getSalaryDetailList.do":
			return detailPage(p);
		case "/manager/getCheckCode.do": {
			String mobile = CipherUtils.decrypt(p.get("phoneNum"));
			if (!mobile.matches("1\\d{10}")) {
				return fail("手机号码格式错误");
			}
			String code = String.format("%06d", random.nextInt(1000000));
			codes.put(mobile, code);
			System.out.println("SMS to " + mobile + ": 您的验证码是" + code);
			return ok("验证码已发送", null);
		}
		case "/manager/login.do":
			return login(CipherUtils.decrypt(p.get("phoneNum")), p.get("checkCode"));
		default:
			break;
		}
		Employee e = sessions.get(p.get("token"));
		if (e == null || !("u" + e.id).equals(p.get("userId"))) {
			Map<String, Object> answer = model(false, "登录已过期，请重新登录", null);
			answer.put("overdue", true);
			return gson.toJson(answer);
		}
		switch (path) {
		case "/manager/getSalaryList.do":
			return ok("", salary(e));
		case "/manager/getNotices.do":
			return ok("", notices(p.get("companyId"), p.get("pageNum")));
		case "/manager/basePersonInfo.do":
			return ok("", baseInfo(e));
		case "/manager/nameAttestation.do":
			return attest(e, CipherUtils.decrypt(p.get("identityNum")));
		case "/manager/selectCompany.do": {
			List<Map<String, Object>> found = new ArrayList<>();
			for (Company c : data.companies) {
				if (c.name.contains(p.get("companyName"))) {
					found.add(map("companyId", c.id, "companyName", c.name));
				}
			}
			return ok("", found);
		}
		case "/manager/addCompany.do": {
			Company c = company(p.get("companyId"));
			if (c == null) {
				return fail("企业不存在");
			}
			e.company = c.id;
			e.promptAddCompany = false;
			return ok("添加成功", null);
		}
		case "/manager/onlineFeedBack.do": {
			String entry = CipherUtils.decrypt(p.get("contactWay")) + ": " + p.get("content");
			feedback.add(entry);
			System.out.println("Feedback from " + entry);
			return ok("感谢您的反馈", null);
		}
		default:
			return null;
		}
	}

	private String login(String mobile, String checkCode) throws Exception {
		if (checkCode == null || !checkCode.equals(codes.get(mobile))) {
			return fail("验证码错误，请重新输入");
		}
		codes.remove(mobile);
		Employee e = null;
		for (Employee known : data.employees) {
			if (known.phone.equals(mobile)) {
				e = known;
			}
		}
		if (e == null) {
			e = new Employee();
			e.id = "e" + (data.employees.size() + 1);
			e.phone = mobile;
			data.employees.add(e);
		}
		String token = UUID.randomUUID().toString();
		sessions.put(token, e);
		return ok("登录成功", map("token", token, "userId", "u" + e.id, "employeeId", e.id,
				"phoneNum", CipherUtils.encrypt(mobile), "realAuthStatus", e.verified));
	}

	private Map<String, Object> salary(Employee e) throws Exception {
		Map<String, Object> s = map("employeeName", encrypt(e.name));
		Company c = company(e.company);
		if (c == null) {
			s.put("result", "1");
			return s;
		}
		s.put("companyId", c.id);
		s.put("companyLinkPhone", encrypt(c.phone));
		Bill b = newestBill(e, null);
		if (b == null) {
			s.put("result", "3");
			return s;
		}
		BigDecimal income = BigDecimal.ZERO, cut = BigDecimal.ZERO;
		for (Item item : b.items) {
			BigDecimal amount = new BigDecimal(item.amount);
			if (amount.signum() < 0) {
				cut = cut.subtract(amount);
			} else {
				income = income.add(amount);
			}
		}
		s.put("result", e.promptAddCompany ? "4" : "0");
		s.put("billId", b.id);
		s.put("billType", String.valueOf(b.type));
		s.put("payMonth", b.month);
		s.put("actual", encrypt("实发工资"));
		s.put("actualValue", encrypt(income.subtract(cut).setScale(2).toPlainString()));
		s.put("payable", encrypt("应发工资"));
		s.put("payableValue", encrypt(income.setScale(2).toPlainString()));
		s.put("cutPayment", encrypt("扣款合计"));
		s.put("cutPaymentValue", encrypt(cut.setScale(2).toPlainString()));
		s.put("sumIncomeAmt", encrypt(income.setScale(2).toPlainString()));
		return s;
	}

	/** The employee's newest bill from the current company, of the given type or any. */
	private Bill newestBill(Employee e, Integer type) {
		Bill newest = null;
		for (Bill b : data.bills) {
			if (b.employee.equals(e.id) && b.company.equals(e.company) && (type == null || b.type == type)
					&& (newest == null || b.month.compareTo(newest.month) >= 0)) {
				newest = b;
			}
		}
		return newest;
	}

	private List<Map<String, Object>> notices(String companyId, String pageNum) {
		List<Notice> all = new ArrayList<>();
		for (Notice n : data.notices) {
			if (n.company.equals(companyId)) {
				all.add(n);
			}
		}
		all.sort(Comparator.comparingLong((Notice n) -> n.time).reversed());
		int from = (pageNum == null ? 0 : Integer.parseInt(pageNum) - 1) * PAGE_SIZE;
		List<Map<String, Object>> page = new ArrayList<>();
		for (Notice n : all.subList(Math.min(from, all.size()), Math.min(from + PAGE_SIZE, all.size()))) {
			page.add(map("title", n.title, "content", n.content, "gmtCreate", n.time));
		}
		return page;
	}

	private Map<String, Object> baseInfo(Employee e) throws Exception {
		Company c = company(e.company);
		return map("workNo", e.workNo, "userName", encrypt(e.name), "certNo", encrypt(e.idNumber),
				"mobile", encrypt(e.phone), "companyName", c == null ? null : c.name,
				"departName", e.department, "workTypeName", e.position);
	}

	private String attest(Employee e, String idNumber) {
		if (e.verified) {
			return ok("您已通过实名认证", "3");
		}
		if (e.idNumber != null && e.idNumber.equalsIgnoreCase(idNumber)) {
			e.verified = true;
			return ok("实名认证成功", "1");
		}
		return ok("身份信息与企业登记不符，请联系企业", "2");
	}

	private String detailPage(Map<String, String> p) {
		Employee e = null;
		for (Employee known : data.employees) {
			if (("u" + known.id).equals(p.get("userId"))) {
				e = known;
			}
		}
		Bill bill = null;
		if (e != null && p.get("billId") != null && !p.get("billId").isEmpty()) {
			for (Bill b : data.bills) {
				if (b.id.equals(p.get("billId")) && b.employee.equals(e.id)) {
					bill = b;
				}
			}
		} else if (e != null && p.get("billType") != null && !p.get("billType").isEmpty()) {
			bill = newestBill(e, Integer.parseInt(p.get("billType")));
		}
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
		if (bill == null) {
			html.append("<p>暂无工资单</p>");
		} else {
			html.append("<h3>").append(bill.month).append(" 工资单</h3><table>");
			for (Item item : bill.items) {
				html.append("<tr><td>").append(escape(item.title)).append("</td><td>").append(item.amount)
						.append("</td></tr>");
			}
			Company c = company(bill.company);
			html.append("</table><p><a href=\"tel:").append(c == null || c.phone == null ? "" : c.phone)
					.append("\">联系企业</a></p>");
		}
		return html.append("</body></html>").toString();
	}

	private Company company(String id) {
		for (Company c : data.companies) {
			if (c.id.equals(id)) {
				return c;
			}
		}
		return null;
	}

	private static String encrypt(String plain) throws Exception {
		return plain == null || plain.isEmpty() ? null : CipherUtils.encrypt(plain);
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static Map<String, Object> map(Object... pairs) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (int i = 0; i < pairs.length; i += 2) {
			map.put((String) pairs[i], pairs[i + 1]);
		}
		return map;
	}

	private static Map<String, Object> model(boolean succ, String message, Object data) {
		return map("succ", succ, "sys_succ", true, "timeout", false, "overdue", false, "err_msg", message,
				"data", data);
	}

	private String ok(String message, Object data) {
		return gson.toJson(model(true, message, data));
	}

	private String fail(String message) {
		return gson.toJson(model(false, message, null));
	}
}
