package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's community server, for local runs and tests only; it holds seeded
 * in-memory data.
 */
public final class CommunityServer {

	static final String ME = "100000";
	static final long T0 = 1262304000000L, HOUR = 3600000L;

	// userId, nickname, phone, province, city, signature, head
	final List<String[]> players = new ArrayList<String[]>();
	// ownerId, friendId, confirmed, achievement, lastSeenMillis
	final List<String[]> friends = new ArrayList<String[]>();
	// ownerId, id, status, title, time, senderId, senderName, content
	final List<String[]> messages = new ArrayList<String[]>();
	// fromId, toId, text
	final List<String[]> sent = new ArrayList<String[]>();
	// userId -> items, newest first
	final Map<String, List<String>> news = new HashMap<String, List<String>>();
	// userId, title, hours, step, expiryMillis
	final List<String[]> challenges = new ArrayList<String[]>();
	// userId, score
	final List<String[]> scores = new ArrayList<String[]>();
	final List<String> games = new ArrayList<String>(Arrays.asList("Star Runner", "Puzzle Garden", "Tank Duel"));

	private HttpServer server;

	CommunityServer() {
		String[] prov = { "Jiangsu", "Zhejiang", "Guangdong", "Sichuan" };
		String[] city = { "Nanjing", "Hangzhou", "Guangzhou", "Chengdu" };
		players.add(new String[] { ME, "Hero", "13800000000", "Jiangsu", "Nanjing", "Ready to go", "/res/head.png" });
		for (int i = 1; i <= 12; i++) {
			String n = i < 10 ? "0" + i : "" + i;
			players.add(new String[] { "1000" + n, "Player" + n, "138000000" + n, prov[i % 4], city[i % 4],
					"Hello from player " + n, "/res/head.png" });
		}
		String[] ach = { "Cleared level 3 on Hard", "Collected every star", "Won 10 duels in a row", "" };
		for (int i = 1; i <= 4; i++) {
			friends.add(new String[] { ME, players.get(i)[0], i < 4 ? "1" : "0", ach[i - 1], "" + (T0 - i * HOUR) });
		}
		for (int i = 1; i <= 13; i++) {
			String[] p = players.get(1 + (i - 1) % 12);
			messages.add(new String[] { ME, "m" + i, i <= 3 || i == 12 ? "1" : "0", "Title " + i, "" + (T0 + i * HOUR),
					p[0], p[1], "Message " + i + " from " + p[1] });
		}
		for (String[] p : players) {
			List<String> l = new ArrayList<String>();
			for (int i = p[0].equals("100001") ? 12 : p[0].equals(ME) ? 2 : 1; i >= 1; i--) {
				l.add(p[1] + " news " + i);
			}
			news.put(p[0], l);
		}
	}

	public static void main(String[] a) throws IOException {
		int port = a.length > 0 ? Integer.parseInt(a[0]) : 18080;
		start(port);
		System.out.println("Community server listening on 127.0.0.1:" + port);
	}

	public static CommunityServer start(int port) throws IOException {
		CommunityServer s = new CommunityServer();
		s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		s.server.createContext("/", s::serve);
		s.server.start();
		return s;
	}

	public void stop() {
		server.stop(0);
	}

	private void serve(HttpExchange x) throws IOException {
		String body;
		try {
			Map<String, String> q = new HashMap<String, String>();
			String raw = x.getRequestURI().getRawQuery();
			for (String kv : raw == null ? new String[0] : raw.split("&")) {
				int e = kv.indexOf('=');
				if (e > 0) {
					q.put(URLDecoder.decode(kv.substring(0, e), "UTF-8"), URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
				}
			}
			synchronized (this) {
				body = answer(x.getRequestURI().getPath(), q);
			}
		} catch (Exception e) {
			body = "fail";
		}
		byte[] b = body.getBytes("UTF-8");
		x.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		x.sendResponseHeaders(200, b.length == 0 ? -1 : b.length);
		OutputStream o = x.getResponseBody();
		o.write(b);
		o.close();
	}

	private String[] player(String id) {
		for (String[] p : players) {
			if (p[0].equals(id)) {
				return p;
			}
		}
		return null;
	}

	private static int[] range(int total, Map<String, String> q) {
		int size = Integer.parseInt(q.get("size"));
		if (size < 1) {
			throw new IllegalArgumentException();
		}
		int pages = Math.max(1, (total + size - 1) / size);
		int page = Math.min(pages, Math.max(1, Integer.parseInt(q.get("page"))));
		return new int[] { page, (page - 1) * size, Math.min(total, page * size) };
	}

	private static String paged(List<String> l, Map<String, String> q) {
		int[] r = range(l.size(), q);
		List<String> out = new ArrayList<String>(l.subList(r[1], r[2]));
		out.add(0, l.size() + "|" + r[0]);
		return String.join("\n", out);
	}

	private String answer(String path, Map<String, String> q) {
		List<String> out = new ArrayList<String>();
		if (path.equals("/search")) {
			String k = q.containsKey("key") ? q.get("key") : "";
			boolean phone = "phone".equals(q.get("cat"));
			for (String[] p : players) {
				if (phone ? p[2].startsWith(k) : p[1].toLowerCase().contains(k.toLowerCase())) {
					out.add(p[0] + "|" + p[1]);
				}
			}
			return paged(out, q);
		}
		String u = q.get("uid");
		String[] me = player(u);
		if (me == null) {
			return "fail";
		}
		switch (path) {
		case "/profile":
			return String.join("|", me[0], me[1], me[3], me[4], me[5], me[6]);
		case "/messages": {
			List<String[]> l = new ArrayList<String[]>();
			for (String[] m : messages) {
				if (m[0].equals(u)) {
					l.add(m);
				}
			}
			int[] r = range(l.size(), q);
			out.add(l.size() + "|" + r[0]);
			for (String[] m : l.subList(r[1], r[2])) {
				out.add(String.join("|", Arrays.copyOfRange(m, 1, 8)));
				m[2] = "0";
			}
			return String.join("\n", out);
		}
		case "/delete":
			for (Iterator<String[]> i = messages.iterator(); i.hasNext();) {
				String[] m = i.next();
				if (m[0].equals(u) && m[1].equals(q.get("id"))) {
					i.remove();
					return "ok";
				}
			}
			return "fail";
		case "/send":
			if (player(q.get("to")) == null || q.get("text") == null) {
				return "fail";
			}
			sent.add(new String[] { u, q.get("to"), q.get("text") });
			return "ok";
		case "/say":
			news.get(u).add(0, q.get("text").toString());
			return "ok|" + q.get("text");
		case "/friends":
			for (String[] f : friends) {
				if (f[0].equals(u)) {
					String[] p = player(f[1]);
					out.add(String.join("|", p[0], p[1], f[2], p[5], f[3], f[4]));
				}
			}
			return String.join("\n", out);
		case "/news":
			return paged(news.get(u), q);
		case "/challenge":
			long h = Long.parseLong(q.get("hours"));
			challenges.add(new String[] { u, q.get("title"), "" + h, q.get("step"), "" + (System.currentTimeMillis() + h * HOUR) });
			return "ok";
		case "/nick":
			me[1] = q.get("name").toString();
			return "ok";
		case "/score":
			if ("games".equals(q.get("list"))) {
				return String.join("\n", games);
			}
			if ("scores".equals(q.get("list"))) {
				List<String[]> l = new ArrayList<String[]>(scores);
				l.sort((x, y) -> Integer.parseInt(y[1]) - Integer.parseInt(x[1]));
				for (String[] s : l) {
					out.add(player(s[0])[1] + "|" + s[1]);
				}
				return String.join("\n", out);
			}
			scores.add(new String[] { u, "" + Integer.parseInt(q.get("score")) });
			int c = 0;
			for (String[] ch : challenges) {
				if (ch[0].equals(u) && Long.parseLong(ch[4]) > System.currentTimeMillis()) {
					c = 1;
				}
			}
			return "ok|" + c;
		default:
			return "fail";
		}
	}
}
