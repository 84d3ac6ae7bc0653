// Stand-in for Minecraft's StatusEffectInstance (intermediary class_1293): an effect for a time at a strength.
package net.minecraft;

public record class_1293(String effect, int duration, int amplifier, boolean ambient, boolean showParticles) {
    @Override
    public String toString() {
        return effect + " (" + duration + " ticks, amplifier " + amplifier + ")";
    }
}
