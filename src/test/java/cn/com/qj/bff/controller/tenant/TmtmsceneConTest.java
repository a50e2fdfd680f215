/*
 * Drives each scene handler over MockMvc and reads the JSON reply back as a tree. The gateway is
 * started once per class, and its address is fed into the gateway.url property before the Spring
 * context is built. Most tests sign in a member of their own, whose organisation code is derived
 * from it. The helpers build on each other: send adds parameter pairs and the session, call aims
 * at a handler, open adds a host name, and save stores a scene and then looks up its id.
 */
package cn.com.qj.bff.controller.tenant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doReturn;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import cn.com.qj.bff.common.enumc.ResultCodeEnum;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.enums.QualityChangeEnum;
import cn.com.qj.bff.service.tm.TmTmsceneService;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.SpyBean;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import stub.GatewayStub;

/**
 * The handlers of TmtmsceneCon through the whole program: the real HtmlIBaseService sends each call to a
 * GatewayStub started here, and a user signs in through the sign-in stand-in.
 */
@SpringBootTest
@AutoConfigureMockMvc
class TmtmsceneConTest {

	private static final ObjectMapper MAPPER = new ObjectMapper();
	private static final HttpServer GATEWAY;

	static {
		try {
			// Port 0 is passed in, and the port actually bound is read back from the server's
			// address when the property is supplied.
			GATEWAY = GatewayStub.start(0, "stubs/gateway-data.json");
		} catch (Exception e) {
			// A static initialiser cannot throw checked exceptions, so the failure is wrapped. The
			// class then fails to load, and every test in it errors.
			throw new IllegalStateException(e);
		}
	}

	@DynamicPropertySource
	static void gateway(DynamicPropertyRegistry registry) {
		// The supplier is evaluated after the static block has run, so the URL carries the port
		// the server really bound.
		registry.add("gateway.url", () -> "http://127.0.0.1:" + GATEWAY.getAddress().getPort() + "/");
	}

	@Autowired
	private MockMvc mockMvc;

	/** the real service, but for a gateway's refusal that a test sets */
	@SpyBean
	private TmTmsceneService tmTmsceneService;

	/**
	 * Null until signin runs, and send attaches it only when set. Setting it back to null
	 * therefore makes the next request anonymous, as the refusal tests do.
	 */
	private MockHttpSession session;

	/** signs in a member of the platform tenant and of an organisation (data tenant) */
	private void signin(String member, String dataTenant) throws Exception {
		// The session is taken from the sign-in request itself, so later requests reuse whatever
		// the sign-in handler stored in it. The tenant code is fixed, while the data tenant varies
		// per member.
		session = (MockHttpSession) mockMvc.perform(post("/stub/signin").param("userCode", "U-" + member).param("userName", "alice")
				.param("userPcode", member).param("tenantCode", "00000000").param("dataTenant", dataTenant)
				.param("memberName", "OrgOne")).andReturn().getRequest().getSession();
	}

	/** a member of its own organisation, so that each test sees only its own scenes */
	private void signin(String member) throws Exception {
		// For example, signin("M02") posts userCode U-M02, userPcode M02 and dataTenant ORG-M02.
		// ORG-M02 is the tenant the J02 test later expects on its scene.
		signin(member, "ORG-" + member);
	}

	private JsonNode send(MockHttpServletRequestBuilder request, String... params) throws Exception {
		// params must come as name, value pairs, read two at a time. An odd count throws
		// ArrayIndexOutOfBoundsException on the last name.
		for (int i = 0; i < params.length; i += 2) {
			request.param(params[i], params[i + 1]);
		}
		if (null != session) {
			request.session(session);
		}
		// Replies are decoded as UTF-8 because several expected messages are Chinese text, which
		// another charset could garble.
		return MAPPER.readTree(mockMvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
	}

	private JsonNode call(String handler, String... params) throws Exception {
		return send(post("/web/tm/Tmtmscene/" + handler), params);
	}

	/** opens a scene for the signed-in member's organisation, as if asked on that host */
	private JsonNode open(String host, String paramStr) throws Exception {
		// The post-processor sets the server name so the handler sees this host. An op scene's
		// default domain is built from it, as keepsAGivenDomainElseTakesTheHostsOwn checks.
		return send(post("/web/tm/Tmtmscene/saveTmsceneForPlatSc.json").with(r -> {
			r.setServerName(host);
			return r;
		}), "paramStr", paramStr);
	}

	private JsonNode scene(String tmsceneCode) throws Exception {
		// path on an absent field or row yields a missing node rather than null. A scene that is
		// not found therefore reads as empty text instead of throwing.
		return call("queryTmscenePage.json", "tmsceneCode", tmsceneCode).path("list").path(0);
	}

	private String save(String tmsceneCode, String... params) throws Exception {
		// Puts tmsceneCode in front of the caller's pairs. For example, save("J04", "sceneCode",
		// "SC-CRM") sends tmsceneCode=J04 and sceneCode=SC-CRM.
		String[] all = new String[params.length + 2];
		all[0] = "tmsceneCode";
		all[1] = tmsceneCode;
		System.arraycopy(params, 0, all, 2, params.length);
		// The save must succeed before the lookup. Otherwise the id read next would be empty, and
		// later calls on it would hit no scene.
		assertEquals("success", call("saveTmtmscene.json", all).path("sysRecode").asText());
		// The save reply's data is the code, not the id, so the id is found by querying that code.
		return scene(tmsceneCode).path("tmsceneId").asText();
	}

	@Test
	void savesFromFormFieldsAndFromJson() throws Exception {
		signin("M01");
		// The form-field save answers with the saved code in dataObj.
		assertEquals("J01-FORM", call("saveTmtmscene.json", "tmsceneCode", "J01-FORM", "sceneCode", "SC-CRM").path("dataObj").asText());
		// The JSON variant takes the whole scene as paramStr. The check below shows it stored the
		// signed-in tenant code 00000000, although paramStr gave none.
		call("saveTmsceneForPlat.json", "paramStr", "{\"tmsceneCode\":\"J01-JSON\",\"sceneCode\":\"SC-APP\"}");
		assertEquals("SC-CRM", scene("J01-FORM").path("sceneCode").asText());
		assertEquals("00000000", scene("J01-JSON").path("tenantCode").asText());
	}

	@Test
	void opensAnOpSceneWithTheHostsDomainAndTheRolesApps() throws Exception {
		signin("M02");
		open("www.jdcloud.com", "{\"tmsceneCode\":\"J02\",\"sceneCode\":\"SC-MALL\",\"sceneType\":\"op\",\"sceneroleCode\":\"ROLE-SELLER\",\"tmsceneConf\":\"{}\"}");
		JsonNode scene = scene("J02");
		assertEquals("ORG-M02", scene.path("tmsceneTenant").asText());
		assertEquals("M02", scene.path("memberCode").asText());
		// tmsceneConf is kept as JSON text, so it is compared character for character, key order
		// and spacing included.
		assertEquals("{\"domain\":\"ORG-M02.cloudhost.example\"}", scene.path("tmsceneConf").asText());
		JsonNode apps = call("queryTmsceneProappPage.json", "tmsceneCode", "J02").path("list");
		// Apps are checked by position, so this relies on the role's apps coming back in a fixed
		// order.
		assertEquals("mall-admin", apps.path(0).path("proappCode").asText());
		assertEquals("mall-site", apps.path(1).path("proappCode").asText());
	}

	@Test
	void keepsAGivenDomainElseTakesTheHostsOwn() throws Exception {
		signin("M02B");
		// tmsceneConf travels as a JSON string inside paramStr, which is why its quotes are
		// escaped twice.
		open("bff.example.org", "{\"tmsceneCode\":\"J02-GIVEN\",\"sceneType\":\"op\",\"tmsceneConf\":\"{\\\"domain\\\":\\\"shop.example.com\\\"}\"}");
		open("bff.example.org", "{\"tmsceneCode\":\"J02-HOST\",\"sceneType\":\"op\",\"tmsceneConf\":\"{}\"}");
		assertEquals("{\"domain\":\"shop.example.com\"}", scene("J02-GIVEN").path("tmsceneConf").asText());
		// With an empty conf, the domain is the organisation code ORG-M02B in front of
		// example.org, which is taken from the host bff.example.org.
		assertEquals("{\"domain\":\"ORG-M02B.example.org\"}", scene("J02-HOST").path("tmsceneConf").asText());
	}

	@Test
	void refusesBadJsonAndNoSignedInUser() throws Exception {
		signin("M02C");
		// Unparseable JSON is refused while still signed in, so the two messages can be told
		// apart. With the session dropped, even valid JSON is then refused.
		assertEquals("json格式错误!", open("www.example.com", "{bad").path("msg").asText());
		session = null;
		assertEquals("用户数据错误!", open("www.example.com", "{}").path("msg").asText());
	}

	@Test
	void opensWithAGeneratedCodeAndA15DayTrial() throws Exception {
		signin("M03");
		// This variant generates the scene code and returns the saved scene as the first row of a
		// list under dataObj.
		JsonNode saved = call("saveTmsceneForPlatScNew.json", "paramStr", "{\"sceneCode\":\"SC-APP\",\"sceneType\":\"app\"}").path("dataObj").path("list").path(0);
		// Only the length of the generated code is checked, not its content.
		assertEquals(32, saved.path("tmsceneCode").asText().length());
		assertEquals("1", saved.path("sceneDeposittype").asText());
		// DAYS.between counts whole days and truncates. An end 15 days after the save, measured a
		// moment later, therefore gives 14.
		assertEquals(14, ChronoUnit.DAYS.between(OffsetDateTime.now(), OffsetDateTime.parse(saved.path("tmsceneEnd").asText())));
		// the role's apps are copied under the generated code
		String code = call("saveTmsceneForPlatScNew.json", "paramStr", "{\"sceneCode\":\"SC-MALL\",\"sceneType\":\"op\",\"sceneroleCode\":\"ROLE-SELLER\",\"tmsceneConf\":\"{\\\"domain\\\":\\\"shop.example.com\\\"}\"}")
				.path("dataObj").path("list").path(0).path("tmsceneCode").asText();
		JsonNode apps = call("queryTmsceneProappPage.json", "tmsceneCode", code).path("list");
		// Two apps are expected, the same count the J02 test sees for ROLE-SELLER.
		assertEquals(2, apps.size());
		apps.forEach(app -> assertEquals(code, app.path("tmsceneCode").asText()));
		// a save that the gateway refuses is answered as such
		doReturn(new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "refused")).when(tmTmsceneService).saveTmsceneSc(any());
		assertEquals("refused", call("saveTmsceneForPlatScNew.json", "paramStr", "{\"sceneCode\":\"SC-APP\",\"sceneType\":\"app\"}").path("msg").asText());
	}

	@Test
	void getsOneScene() throws Exception {
		signin("M04");
		String id = save("J04", "sceneCode", "SC-CRM");
		// Both get handlers look the scene up by its id, not by its code.
		assertEquals("J04", call("getTmscene.json", "tmsceneId", id).path("tmsceneCode").asText());
		assertEquals("SC-CRM", call("getTmsceneForSc.json", "tmsceneId", id).path("sceneCode").asText());
	}

	@Test
	void updatesAScene() throws Exception {
		signin("M05");
		String id = save("J05", "sceneName", "old");
		call("updateTmscene.json", "tmsceneId", id, "sceneName", "new");
		// The two update handlers run in turn on one scene, and a single read-back checks both
		// changes. The second update must therefore not undo the first.
		call("updateTmsceneToNow.json", "tmsceneId", id, "sceneDeposittype", "2");
		JsonNode scene = call("getTmscene.json", "tmsceneId", id);
		assertEquals("new", scene.path("sceneName").asText());
		assertEquals("2", scene.path("sceneDeposittype").asText());
	}

	@Test
	void deletesAScene() throws Exception {
		signin("M06");
		String id = save("J06");
		assertEquals("success", call("deleteTmscene.json", "tmsceneId", id).path("sysRecode").asText());
		// An empty reply body parses to a missing node, which is how a scene that no longer exists
		// shows here.
		assertTrue(call("getTmscene.json", "tmsceneId", id).isMissingNode());
		// Deleting an id that is already gone reports error rather than success.
		assertEquals("error", call("deleteTmscene.json", "tmsceneId", id).path("sysRecode").asText());
	}

	@Test
	void pagesThroughScenes() throws Exception {
		signin("M07");
		for (String code : new String[] { "J07-1", "J07-2", "J07-3" }) {
			save(code, "sceneCode", "SC-J07");
		}
		// Page 2 with 2 rows per page skips the first two of the three scenes, leaving only J07-3,
		// while total still counts all three.
		JsonNode page = call("queryTmscenePage.json", "sceneCode", "SC-J07", "page", "2", "rows", "2");
		assertEquals(3, page.path("total").asInt());
		assertEquals("J07-3", page.path("list").path(0).path("tmsceneCode").asText());
		assertEquals(1, page.path("list").size());
	}

	@Test
	void marksLowCodeByTheCatalogueScenesFlow() throws Exception {
		signin("M08");
		open("www.example.com", "{\"tmsceneCode\":\"J08-MALL\",\"sceneCode\":\"SC-MALL\",\"sceneType\":\"app\"}");
		open("www.example.com", "{\"tmsceneCode\":\"J08-CRM\",\"sceneCode\":\"SC-CRM\",\"sceneType\":\"app\"}");
		open("www.example.com", "{\"tmsceneCode\":\"J08-GONE\",\"sceneCode\":\"SC-GONE\",\"sceneType\":\"app\"}");
		Map<String, String> lowCode = new HashMap<String, String>();
		// lowCode is collected by scene code, so the check does not depend on list order.
		call("queryTmscenePageForSc.json", "sceneType", "app").path("list").forEach(s -> lowCode.put(s.path("tmsceneCode").asText(), s.path("lowCode").asText()));
		assertEquals(Map.of("J08-MALL", "0", "J08-CRM", "1", "J08-GONE", "1"), lowCode);
	}

	@Test
	void listsTheScenesOfASceneRole() throws Exception {
		signin("M09");
		open("www.example.com", "{\"tmsceneCode\":\"J09-S\",\"sceneType\":\"app\",\"sceneroleCode\":\"ROLE-SELLER\"}");
		open("www.example.com", "{\"tmsceneCode\":\"J09-B\",\"sceneType\":\"app\",\"sceneroleCode\":\"ROLE-BUYER\"}");
		JsonNode found = call("queryTmsceneByProappForSc.json", "sceneType", "app", "sceneroleCode", "ROLE-BUYER");
		assertEquals(1, found.path("total").asInt());
		assertEquals("J09-B", found.path("list").path(0).path("tmsceneCode").asText());
	}

	@Test
	void listsTheOpScenesAndTheAppScenes() throws Exception {
		signin("M10");
		open("www.example.com", "{\"tmsceneCode\":\"J10-OP\",\"sceneType\":\"op\",\"tmsceneConf\":\"{}\"}");
		open("www.example.com", "{\"tmsceneCode\":\"J10-APP\",\"sceneType\":\"app\"}");
		// Only the first row of each list is checked, so extra rows would not fail the test.
		assertEquals("J10-OP", call("queryTmsceneByUserForSc.json").path("list").path(0).path("tmsceneCode").asText());
		assertEquals("J10-APP", call("queryTmsceneByTenaForSc.json").path("list").path(0).path("tmsceneCode").asText());
	}

	@Test
	void changesTheStateOnlyFromTheGivenOldState() throws Exception {
		signin("M11");
		String id = save("J11");
		// The state changes only when oldDataState matches the stored state. 0 to 1 succeeds, then
		// 0 to 2 fails because the state is already 1, which the read-back confirms.
		assertEquals("success", call("updateTmsceneState.json", "tmsceneId", id, "dataState", "1", "oldDataState", "0").path("sysRecode").asText());
		assertEquals("error", call("updateTmsceneState.json", "tmsceneId", id, "dataState", "2", "oldDataState", "0").path("sysRecode").asText());
		assertEquals(1, call("getTmscene.json", "tmsceneId", id).path("dataState").asInt());
	}

	@Test
	void savesGetsUpdatesPagesAndDeletesApis() throws Exception {
		signin("M12");
		// The API save returns the generated API code in dataObj, and the page query must show the
		// same code for the scene.
		String code = call("saveTmsceneApi.json", "tmsceneCode", "J12").path("dataObj").asText();
		JsonNode api = call("queryTmsceneApiPage.json", "tmsceneCode", "J12").path("list").path(0);
		assertEquals(code, api.path("tmsceneApiCode").asText());
		String id = api.path("tmsceneApiId").asText();
		// Moving the API to another scene code is checked by id. After the delete, the page under
		// the new code must count none.
		call("updateTmtmsceneApi.json", "tmsceneApiId", id, "tmsceneCode", "J12-MOVED");
		assertEquals("J12-MOVED", call("getTmtmsceneApi.json", "tmsceneApiId", id).path("tmsceneCode").asText());
		call("deleteTmtmsceneApi.json", "tmsceneApiId", id);
		assertEquals(0, call("queryTmsceneApiPage.json", "tmsceneCode", "J12-MOVED").path("total").asInt());
	}

	@Test
	void savesGetsUpdatesPagesAndDeletesApps() throws Exception {
		signin("M13");
		call("saveTmtmsceneproapp.json", "tmsceneCode", "J13", "proappCode", "mall-admin");
		// The app is found again through the id in the page query, since the save reply is not
		// read.
		String id = call("queryTmsceneProappPage.json", "tmsceneCode", "J13").path("list").path(0).path("tmsceneProappId").asText();
		call("updateTmtmsceneProapp.json", "tmsceneProappId", id, "proappName", "后台");
		assertEquals("后台", call("getTmtmsceneProapp.json", "tmsceneProappId", id).path("proappName").asText());
		call("deleteTmtmsceneProapp.json", "tmsceneProappId", id);
		assertEquals(0, call("queryTmsceneProappPage.json", "tmsceneCode", "J13").path("total").asInt());
	}

	@Test
	void marksTheCatalogueScenesThatTheOrganisationOpened() throws Exception {
		signin("M14");
		open("www.example.com", "{\"tmsceneCode\":\"J14\",\"sceneCode\":\"SC-MALL\",\"sceneType\":\"op\",\"tmsceneConf\":\"{}\"}");
		for (String handler : new String[] { "querySceneSelectPage.json", "queryScenesPage.json" }) {
			Map<String, Integer> marks = new HashMap<String, Integer>();
			call(handler).path("list").forEach(s -> marks.put(s.path("sceneCode").asText(), s.path("dataStateStr").asInt()));
			// The maps are compared whole, so both handlers must list exactly these three
			// catalogue scenes. Only SC-MALL, which J14 opened, is marked 1.
			assertEquals(Map.of("SC-MALL", 1, "SC-CRM", 0, "SC-APP", 0), marks);
		}
	}

	@Test
	void showsEachScenesTags() throws Exception {
		signin("M15");
		// M15 has opened no scene, so SC-MALL is marked 0 here.
		JsonNode mall = call("queryNewSceneSelectPage.json", "sceneCode", "SC-MALL").path("list").path(0);
		assertEquals(0, mall.path("dataStateStr").asInt());
		assertEquals("零售", mall.path("tmScenetagtypeValueReDomainList").path(0).path("scenetagtypeValue").asText());
		assertEquals(2, mall.path("tmScenetagtypeValueReDomainList").size());
	}

	@Test
	void groupsTheTagValuesByTagType() throws Exception {
		// Runs without signing in. The reply is an object keyed by tag type rather than a page.
		JsonNode groups = call("queryScenetagtypeValues.json");
		assertEquals(2, groups.path("industry").size());
		assertEquals("中小企业", groups.path("size").path(0).path("scenetagtypeValue").asText());
	}

	@Test
	void showsTheEnvironmentsOfASceneAppsWithTheirApp() throws Exception {
		// The codes are given explicitly, unlike in the other tests, because the expected
		// environment domain belongs to ORG001.
		signin("MEM001", "ORG001");
		call("saveTmtmsceneproapp.json", "tmsceneCode", "J17", "proappCode", "mall-site");
		JsonNode env = call("queryTmsceneProappPageForSc.json", "tmsceneCode", "J17").path("list");
		assertEquals(1, env.size());
		assertEquals("www.org001.example.com", env.path(0).path("proappEnvDomain").asText());
		assertEquals("商城站点", env.path(0).path("tmProappReDomain").path("proappName").asText());
		// Without tmsceneCode the query is not narrowed to J17 and returns two environments.
		assertEquals(2, call("queryTmsceneProappPageForSc.json").path("list").size());
	}

	@Test
	void ordersAPaidScene() throws Exception {
		signin("M18");
		// The order is a scene in JSON with an amount and an end date in yyyy-MM-dd HH:mm:ss form.
		String order = "{\"tmsceneCode\":\"J18\",\"sceneName\":\"商城\",\"tmsceneDepositamt\":199,\"endDate\":\"2030-01-01 00:00:00\"}";
		JsonNode answer = call("saveProductOrder.json", "orderDomainStr", order);
		assertEquals("success", answer.path("sysRecode").asText());
		// Only the prefix of the returned order code is checked.
		assertTrue(answer.path("dataObj").path(0).asText().startsWith("OcOrder"));
		// Bad JSON is checked while still signed in, before the session is cleared for the second
		// refusal.
		assertEquals("tmTmsceneDomain is null", call("saveProductOrder.json", "orderDomainStr", "{bad").path("msg").asText());
		session = null;
		assertEquals("usersession is null", call("saveProductOrder.json", "orderDomainStr", order).path("msg").asText());
	}

	@Test
	void renewsAScene() throws Exception {
		signin("M19");
		String id = save("J19");
		// The end date is given as a day only and the amount as a decimal string. A successful
		// renewal also sets dataState to 2.
		assertEquals("success", call("updateTmSceneEndDate.json", "tmSceneId", id, "sceneEnd", "2030-06-30", "sceneDepositamt", "99.5").path("sysRecode").asText());
		JsonNode scene = call("getTmscene.json", "tmsceneId", id);
		assertTrue(scene.path("tmsceneEnd").asText().startsWith("2030-06-30"));
		assertEquals(2, scene.path("dataState").asInt());
		assertEquals("有效期结束时间必须大于当前时间", call("updateTmSceneEndDate.json", "tmSceneId", id, "sceneEnd", "2020-06-30", "sceneDepositamt", "99.5").path("msg").asText());
		// Missing either tmSceneId or sceneDepositamt gives the same message.
		assertEquals("必要参数不能为空", call("updateTmSceneEndDate.json", "sceneEnd", "2030-06-30").path("msg").asText());
		assertEquals("必要参数不能为空", call("updateTmSceneEndDate.json", "tmSceneId", id, "sceneEnd", "2030-06-30").path("msg").asText());
	}

	@Test
	void enablesOrDisablesOnlyWith0Or1() throws Exception {
		signin("M20");
		String id = save("J20");
		call("updateTmSceneDisableState.json", "tmSceneId", id, "disableState", "1");
		assertEquals(1, call("getTmscene.json", "tmsceneId", id).path("disableState").asInt());
		assertEquals("状态只能为0或1", call("updateTmSceneDisableState.json", "tmSceneId", id, "disableState", "3").path("msg").asText());
	}

	@Test
	void listsTheOpScenesOfOneMember() throws Exception {
		signin("M21");
		save("J21-OP", "memberCode", "M21", "sceneType", "op");
		save("J21-APP", "memberCode", "M21", "sceneType", "app");
		// The member is named by userInfoCode, and only its op scene is found. This reply wraps
		// the page in dataObj, unlike queryTmscenePage.
		JsonNode found = call("queryTmScenePageForBoss.json", "userInfoCode", "M21").path("dataObj");
		assertEquals(1, found.path("total").asInt());
		assertEquals("J21-OP", found.path("list").path(0).path("tmsceneCode").asText());
		assertEquals("必要参数为空", call("queryTmScenePageForBoss.json").path("msg").asText());
	}

	@Test
	void changesAutoRenewOnlyOnTheMembersOwnScene() throws Exception {
		signin("M22");
		String own = save("J22-OWN", "memberCode", "M22");
		// J22-OTHER is saved while M22 is signed in but carries member M99. The auto-renew change
		// on it therefore fails, since M22 does not own it.
		String other = save("J22-OTHER", "memberCode", "M99");
		assertEquals("success", call("updateTmsceneTtdeposit.json", "tmsceneId", own, "tmsceneTtdeposit", "auto").path("sysRecode").asText());
		assertEquals("auto", call("getTmscene.json", "tmsceneId", own).path("tmsceneTtdeposit").asText());
		assertEquals("error", call("updateTmsceneTtdeposit.json", "tmsceneId", other, "tmsceneTtdeposit", "auto").path("sysRecode").asText());
	}

	@Test
	void theLicenceIsRefused() throws Exception {
		signin("M23");
		String id = save("J23");
		// Any activation code is refused, and the heartbeat fails with a message of its own.
		assertEquals("激活失败", call("activateHwCode.json", "tmsceneId", id, "hwActiveCode", "ANY-CODE").path("msg").asText());
		assertEquals("心跳检测失败", call("heartbeatHwCode.json", "tmsceneId", id, "tenantCode", "ORG-M23").path("msg").asText());
	}

	@Test
	void looksUpResultMessagesAndUserQualities() {
		assertEquals("失败", ResultCodeEnum.getMsg("000101"));
		// Lookups of unknown codes return null rather than throwing.
		assertNull(ResultCodeEnum.getMsg("000100"));
		assertEquals("retailer", QualityChangeEnum.getUserQuality("B2B"));
		assertNull(QualityChangeEnum.getUserQuality("C2C"));
	}
}
