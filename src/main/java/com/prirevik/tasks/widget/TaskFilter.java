/*
 * Turns a list of video documents into the rows a home-screen widget shows for one user. For each
 * video that is not trashed and sits in a visible column, it looks up the assignee of every task
 * type. Each unfinished task assigned to the user becomes a badge made of an icon and a status. A
 * video with at least one badge becomes a row holding its title and the joined badges. The static
 * maps, filled once at class initialization, link each task type to its assignee field, status
 * field and icon. Every field read goes through FirestoreRestClient helpers with defaults.
 */
package com.prirevik.tasks.widget;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Agrega e filtra tarefas dos videos do Firestore.
 */
public class TaskFilter {

    /**
     * The order of this array sets the order of the badges within a row.
     */
    private static final String[] TASK_TYPES = {
        "script", "building", "modding", "videoeditor", "thumbnail"
    };

    private static final Map<String, String> ASSIGNEE_FIELD = new LinkedHashMap<>();
    private static final Map<String, String> LEGACY_ASSIGNEE_FIELD = new LinkedHashMap<>();
    private static final Map<String, String> STATUS_FIELD   = new LinkedHashMap<>();
    private static final Map<String, String> TASK_ICON      = new LinkedHashMap<>();

    static {
        ASSIGNEE_FIELD.put("script",      "assigneeScript");
        ASSIGNEE_FIELD.put("building",    "assigneeBuilding");
        ASSIGNEE_FIELD.put("modding",     "assigneeModding");
        ASSIGNEE_FIELD.put("videoeditor", "assigneeVideoEditor");
        ASSIGNEE_FIELD.put("thumbnail",   "assigneeThumbnail");

        // Only videoeditor has an alternate field spelling, and it is read only when the main
        // field is empty.
        LEGACY_ASSIGNEE_FIELD.put("videoeditor", "assigneeVideoeditor");

        STATUS_FIELD.put("script",      "scriptStatus");
        STATUS_FIELD.put("building",    "buildStatus");
        STATUS_FIELD.put("modding",     "modStatus");
        STATUS_FIELD.put("videoeditor", "editing");
        STATUS_FIELD.put("thumbnail",   "thumbnail");

        TASK_ICON.put("script",      "📝");
        TASK_ICON.put("building",    "🧱");
        TASK_ICON.put("modding",     "🛠");
        TASK_ICON.put("videoeditor", "🎬");
        TASK_ICON.put("thumbnail",   "🖼");
    }

    // Colunas exibidas no widget
    private static final List<String> VISIBLE_COLUMNS = new ArrayList<>();

    static {
        VISIBLE_COLUMNS.add("Ideias");
        VISIBLE_COLUMNS.add("Planejado");
        VISIBLE_COLUMNS.add("Pronto para Gravar");
    }

    // Colunas que o app conhece
    private static final List<String> ALL_COLUMNS = new ArrayList<>();

    static {
        ALL_COLUMNS.addAll(VISIBLE_COLUMNS);
        ALL_COLUMNS.add("Gravado");
        ALL_COLUMNS.add("Enviado");
    }

    public static class WidgetRow {
        public final String title;
        public final String subtitle;

        WidgetRow(String title, String subtitle) {
            this.title    = title;
            this.subtitle = subtitle;
        }
    }

    public static List<WidgetRow> buildRows(List<JSONObject> videos, String usernameLower) {
        List<WidgetRow> rows = new ArrayList<>();

        for (JSONObject video : videos) {
            if (FirestoreRestClient.getBoolean(video, "trashed", false)) continue;

            String status = FirestoreRestClient.getString(video, "status", "Ideias");
            // An unknown status falls back to Ideias, so such a video is still shown, while
            // Gravado and Enviado are known columns that the next check drops.
            if (!ALL_COLUMNS.contains(status)) status = "Ideias";
            // Videos fora das colunas visiveis sao ignorados no widget
            if (!VISIBLE_COLUMNS.contains(status)) continue;

            List<String> badges = new ArrayList<>();

            for (String type : TASK_TYPES) {
                String assignee = getAssignee(video, type);

                // Case is ignored on both sides, so "Editor" matches "editor", and a null
                // usernameLower matches nothing.
                if (assignee.equalsIgnoreCase(usernameLower)) {
                    String taskStatus = FirestoreRestClient.getString(video, STATUS_FIELD.get(type), "Vazio");
                    // Only the exact string Concluído hides a task, while a missing status
                    // defaults to Vazio and is shown.
                    if (!taskStatus.equals("Concluído")) {
                        badges.add(TASK_ICON.get(type) + " " + taskStatus);
                    }
                }
            }

            if (!badges.isEmpty()) {
                String title = FirestoreRestClient.getString(video, "title", "Sem Título");
                // For example, script and thumbnail tasks with no status give the subtitle "📝
                // Vazio  ·  🖼 Vazio".
                rows.add(new WidgetRow(title, String.join("  ·  ", badges)));
            }
        }

        return rows;
    }

    // Helper para ler assignee com suporte a alias legado
    private static String getAssignee(JSONObject video, String type) {
        // A missing field yields an empty string, which triggers the legacy lookup for types that
        // have one.
        String val = FirestoreRestClient.getString(video, ASSIGNEE_FIELD.get(type), "");
        if (val.isEmpty() && LEGACY_ASSIGNEE_FIELD.containsKey(type)) {
            val = FirestoreRestClient.getString(video, LEGACY_ASSIGNEE_FIELD.get(type), "");
        }
        return val;
    }
}
