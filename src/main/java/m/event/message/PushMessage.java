package m.event.message;

import java.io.Serializable;

/**
 * A push or event message: its type, title and text. It travels over the EventBus and in intents.
 */
public class PushMessage implements Serializable {

    protected int type;
    protected String title;
    protected String content;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
