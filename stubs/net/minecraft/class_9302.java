// Stand-in for Minecraft's WrittenBookContentComponent (intermediary class_9302): a written book's title, author and pages.
package net.minecraft;

import java.util.List;

public record class_9302(class_9262<String> title, String author, int generation, List<class_9262<class_2561>> pages, boolean resolved) {
    @Override
    public String toString() {
        return "\"" + title.raw() + "\" by " + author + ", " + pages.size() + " pages";
    }
}
