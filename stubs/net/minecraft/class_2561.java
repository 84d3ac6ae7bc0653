// Stand-in for Minecraft's Text (intermediary class_2561): a literal line; the console draws no colour or style.
package net.minecraft;

public record class_2561(String string) {
    public static class_2561 method_43470(String string) {
        return new class_2561(string);
    }

    public class_2561 method_27692(class_124 formatting) {
        return this;
    }

    public class_2561 method_27695(class_124... formattings) {
        return this;
    }

    @Override
    public String toString() {
        return string;
    }
}
