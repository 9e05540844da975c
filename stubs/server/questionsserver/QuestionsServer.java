/*
 * Stand-in for the questions server (questions.example), which can't be had here. It serves the
 * subject list from the data file it is given, keeps the questions that AskNewQuestionTask posts and
 * answers TrackQuestionTask from them; an operator answers a held question by its tracking id.
 *   GET  /api/subjects                 the subjects, a JSON array
 *   POST /api/questions                a question (keys without quotes); 201 with TrackId and QuestionUser
 *   GET  /api/answers?user=U           [{Status, ShortAnswerBody, AnswerBody}] of U's question; Status 6 is answered
 *   POST /api/answer?track=T           the operator's answer (the request body) to question T
 */
package questionsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps questions and answers in memory and serves them over HTTP on the loopback address. The
 * constructor reads the subject lines, starts the server and routes every /api/ request to handle,
 * which picks a branch by method and exact path. ask gives each posted question a numbered
 * tracking id and questioner name and stores the same JSONObject under both maps, so an answer
 * posted by tracking id shows in that questioner's GET of answers. Nothing is saved to disk, so
 * stop or exit loses every question.
 */
public class QuestionsServer {
	/**
	 * Statuses are kept as strings: a question starts WAITING and only an operator's answer turns
	 * it ANSWERED.
	 */
	static final String ANSWERED = "6", WAITING = "1";

	private final HttpServer server;
	private final List<String> subjects;
	private final AtomicInteger count = new AtomicInteger();
	private final Map<String, JSONObject> byTrack = new ConcurrentHashMap<>();
	private final Map<String, JSONObject> byUser = new ConcurrentHashMap<>();

	public QuestionsServer(int port, File subjectsFile) throws IOException {
		subjects = Files.readAllLines(subjectsFile.toPath(), StandardCharsets.UTF_8);
		// Blank lines are dropped so no empty subject is served.
		subjects.removeIf(String::isBlank);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/api/", this::handle);
		server.start();
	}

	public String address() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			boolean post = "POST".equals(exchange.getRequestMethod());
			String query = exchange.getRequestURI().getRawQuery();
			// Dispatch needs both method and exact path, so a GET of /api/questions or a trailing
			// slash falls through to 404.
			if (!post && path.equals("/api/subjects")) {
				reply(exchange, 200, new JSONArray(subjects).toString());
			} else if (post && path.equals("/api/questions")) {
				ask(exchange, new JSONObject(body(exchange)));
			} else if (!post && path.equals("/api/answers")) {
				// A missing user parameter gives "", which matches no stored questioner and so
				// gives 404.
				JSONObject question = byUser.get(parameter(query, "user"));
				if (question == null) {
					reply(exchange, 404, "no such questioner");
					return;
				}
				// Both answer fields carry the same AnswerBody, "" until the operator answers.
				JSONObject answer = new JSONObject().put("Status", question.getString("Status"))
						.put("ShortAnswerBody", question.optString("AnswerBody", "")).put("AnswerBody", question.optString("AnswerBody", ""));
				reply(exchange, 200, new JSONArray().put(answer).toString());
			} else if (post && path.equals("/api/answer")) {
				JSONObject question = byTrack.get(parameter(query, "track"));
				if (question == null) {
					reply(exchange, 404, "no such question");
					return;
				}
				// This mutates the stored object itself, so the questioner's next GET of answers
				// sees Status 6 and the text.
				question.put("AnswerBody", body(exchange)).put("Status", ANSWERED);
				reply(exchange, 200, "answered");
			} else {
				reply(exchange, 404, "not found");
			}
		} catch (Exception e) {
			// Bad JSON or any other failure becomes a 400 with the exception's message, or "null"
			// if it has none.
			reply(exchange, 400, String.valueOf(e.getMessage()));
		}
	}

	private void ask(HttpExchange exchange, JSONObject question) throws Exception {
		// optString gives "" for an absent key, so a missing or empty Body or Subject is refused
		// alike.
		if (question.optString("Body").isEmpty() || question.optString("Subject").isEmpty()) {
			reply(exchange, 400, "Body and Subject are needed");
			return;
		}
		// Numbering starts at 1, so the first question is T1 from questioner1.
		int number = count.incrementAndGet();
		String track = "T" + number, user = "questioner" + number;
		question.put("Status", WAITING).put("TrackId", track).put("QuestionUser", user);
		byTrack.put(track, question);
		byUser.put(user, question);
		System.out.println("question " + track + " (" + question.getString("Subject") + "): " + question.getString("Body"));
		reply(exchange, 201, new JSONObject().put("TrackId", track).put("QuestionUser", user).toString());
	}

	/**
	 * For query "user=questioner1&x=2" and name "user" this gives "questioner1"; a null query or
	 * absent name gives "".
	 */
	private static String parameter(String query, String name) {
		if (query != null)
			for (String pair : query.split("&"))
				if (pair.startsWith(name + "="))
					return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
		return "";
	}

	private static String body(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toString(StandardCharsets.UTF_8);
	}

	private static void reply(HttpExchange exchange, int status, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		// The body is fully built first, so its exact byte length can be sent as a fixed
		// Content-Length.
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	// java ... questionsserver.QuestionsServer [PORT [SUBJECTS_FILE]]; by default 8080 and stubs/server/subjects.txt
	public static void main(String[] args) throws Exception {
		QuestionsServer server = new QuestionsServer(Integer.parseInt(args.length > 0 ? args[0] : "8080"),
				new File(args.length > 1 ? args[1] : "stubs/server/subjects.txt"));
		System.out.println("questions server at " + server.address());
		// The main thread waits on itself forever, keeping the process alive while the server
		// serves.
		Thread.currentThread().join();
	}
}
