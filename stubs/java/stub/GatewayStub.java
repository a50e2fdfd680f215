/*
 * start seeds empty lists for the four written tables, then puts each array of the data file under
 * its own name, so a file array with one of those names replaces the empty list. Each request body
 * is split into form pairs and passed to answer, which is synchronized, so calls on the shared
 * tables and id counters run one at a time. answer takes verb and table from the last
 * dot-separated part of the method code, then saves, updates, gets, deletes or pages through rows
 * picked by select. Any exception from answer becomes an error bean, and replies are sent with
 * status 200.
 */
package stub;

import cn.com.qj.bff.common.enumc.ResultCodeEnum;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the platform's gateway, which answers every service call of HtmlIBaseService
 * (one form POST, the API code in "method"). It keeps one table a kind of record in memory:
 * the tenant scenes, their APIs and apps and the orders, which this program writes and which start empty,
 * and the records that the platform owns, read from a JSON data file (one array a table).
 * The API code names the verb and the table, such as tm.Tmscene.saveTmsceneApi.
 * The licence server's stand-in always refuses.
 * Start: mvn spring-boot:run -Dstart-class=stub.GatewayStub [-Dspring-boot.run.arguments="port dataFile"]
 */
public class GatewayStub {

	private static final ObjectMapper MAPPER = new ObjectMapper();
	private static final Pattern API = Pattern.compile("(sendSave|save|create|update|get|delete|query)(\\w+?)(Page|ByCode|DisableState|State|Ttdeposit)?");
	/** query entries that are not fields */
	private static final Set<String> NOT_FILTERS = Set.of("order", "fuzzy", "orderStr", "page", "rows");

	private final Map<String, List<ObjectNode>> tables = new HashMap<String, List<ObjectNode>>();
	private final Map<String, Integer> ids = new HashMap<String, Integer>();

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18090;
		start(port, args.length > 1 ? args[1] : "stubs/gateway-data.json");
		System.out.println("gateway stand-in on http://127.0.0.1:" + port + "/");
	}

	/** port 0 takes a free port */
	public static HttpServer start(int port, String dataFile) throws IOException {
		GatewayStub gateway = new GatewayStub();
		for (String table : new String[] { "Tmscene", "TmsceneApi", "TmsceneProapp", "OcOrder" }) {
			gateway.tables.put(table, new ArrayList<ObjectNode>());
		}
		MAPPER.readTree(new File(dataFile)).fields().forEachRemaining(table -> {
			List<ObjectNode> rows = new ArrayList<ObjectNode>();
			table.getValue().forEach(row -> rows.add((ObjectNode) row));
			gateway.tables.put(table.getKey(), rows);
		});
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			Map<String, String> form = new HashMap<String, String>();
			for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				int i = pair.indexOf('=');
				if (i > 0) {
					form.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
				}
			}
			String answer;
			try {
				answer = gateway.answer(form);
			} catch (Exception e) {
				answer = bean("error", e.toString(), null);
			}
			byte[] body = answer.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	private synchronized String answer(Map<String, String> form) throws IOException {
		String method = String.valueOf(form.remove("method"));
		if (method.startsWith("hwsaas.license.")) {
			// 授权服务替身：一律拒绝
			return ResultCodeEnum.LICENSE_FAIL.getResultCode();
		}
		Matcher api = API.matcher(method.substring(method.lastIndexOf('.') + 1));
		String name = api.matches() ? api.group(2) : "";
		String table = "Scenes".equals(name) || "SceneAndTag".equals(name) ? "Scene" : name;
		List<ObjectNode> rows = tables.get(table);
		if (null == rows) {
			return bean("error", "no such api: " + method, null);
		}
		String verb = api.group(1);
		String key = Character.toLowerCase(table.charAt(0)) + table.substring(1);
		String idKey = key + "Id";
		JsonNode record = null;
		Map<String, String> where = new HashMap<String, String>();
		for (Map.Entry<String, String> field : form.entrySet()) {
			if (field.getKey().contains("Domain")) {
				record = MAPPER.readTree(field.getValue());
			} else if ("map".equals(field.getKey())) {
				MAPPER.readTree(field.getValue()).fields().forEachRemaining(e -> where.put(e.getKey(), e.getValue().isNull() ? null : e.getValue().asText()));
			} else {
				where.put(field.getKey(), field.getValue());
			}
		}
		// save…, sendSave…, create…: one record, or each of a list
		if (verb.endsWith("ave") || "create".equals(verb)) {
			ArrayNode codes = MAPPER.createArrayNode();
			for (JsonNode one : record.isArray() ? record : MAPPER.createArrayNode().add(record)) {
				ObjectNode row = (ObjectNode) one;
				int id = ids.merge(table, 1, Integer::sum);
				row.put(idKey, id);
				if (row.path(key + "Code").asText("").isEmpty()) {
					row.put(key + "Code", table + id);
				}
				row.put("dataState", 0);
				rows.add(row);
				codes.add(row.get(key + "Code"));
			}
			return bean("success", "success", record.isArray() ? codes : codes.get(0));
		}
		if ("update".equals(verb)) {
			String id = null == record ? where.remove(idKey) : record.path(idKey).asText();
			ObjectNode row = rows.stream().filter(r -> r.path(idKey).asText().equals(id)).findFirst().orElse(null);
			if (null == row) {
				return bean("error", "no " + table + " " + id, null);
			}
			if (null != record) {
				record.fields().forEachRemaining(e -> {
					if (!e.getValue().isNull()) {
						row.set(e.getKey(), e.getValue());
					}
				});
				return bean("success", "success", null);
			}
			// update…State, update…Ttdeposit: each old… value given must equal the stored one
			for (Map.Entry<String, String> e : where.entrySet()) {
				String field = e.getKey().startsWith("old") ? Character.toLowerCase(e.getKey().charAt(3)) + e.getKey().substring(4) : null;
				if (null != field && !e.getValue().equals(row.path(field).asText())) {
					return bean("error", field + " is not " + e.getValue(), null);
				}
			}
			where.forEach((k, v) -> {
				if (!k.startsWith("old")) {
					row.put(k, v);
				}
			});
			return bean("success", "success", null);
		}
		List<ObjectNode> found = select(rows, where);
		if ("get".equals(verb)) {
			return found.isEmpty() ? "null" : found.get(0).toString();
		}
		if ("delete".equals(verb)) {
			if (found.isEmpty()) {
				return bean("error", "no such " + table, null);
			}
			rows.remove(found.get(0));
			return bean("success", "success", null);
		}
		int size = found.size();
		int pageRows = Integer.parseInt(where.getOrDefault("rows", "0"));
		int from = pageRows > 0 ? Math.min(size, (Integer.parseInt(where.getOrDefault("page", "1")) - 1) * pageRows) : 0;
		ObjectNode result = MAPPER.createObjectNode().put("total", size);
		ArrayNode list = result.putArray("list");
		for (ObjectNode row : found.subList(from, pageRows > 0 ? Math.min(size, from + pageRows) : size)) {
			ObjectNode shown = list.addObject().setAll(row);
			if ("SceneAndTag".equals(name)) {
				List<ObjectNode> tags = select(tables.get("ScenetagtypeValue"), Map.of("sceneCode", row.path("sceneCode").asText()));
				shown.set("tmScenetagtypeValueReDomainList", MAPPER.valueToTree(tags));
			}
		}
		return result.toString();
	}

	/** the rows whose fields equal each entry, where some row of the table has that field */
	private static List<ObjectNode> select(List<ObjectNode> rows, Map<String, String> where) {
		List<ObjectNode> found = new ArrayList<ObjectNode>();
		for (ObjectNode row : rows) {
			boolean match = true;
			for (Map.Entry<String, String> e : where.entrySet()) {
				String field = e.getKey();
				if (null != e.getValue() && !e.getValue().isEmpty() && !NOT_FILTERS.contains(field)
						&& rows.stream().anyMatch(r -> r.hasNonNull(field))) {
					match &= e.getValue().equals(row.path(field).asText());
				}
			}
			if (match) {
				found.add(row);
			}
		}
		return found;
	}

	private static String bean(String sysRecode, String msg, JsonNode dataObj) {
		ObjectNode bean = MAPPER.createObjectNode().put("sysRecode", sysRecode).put("msg", msg);
		bean.set("dataObj", dataObj);
		return bean.toString();
	}
}
