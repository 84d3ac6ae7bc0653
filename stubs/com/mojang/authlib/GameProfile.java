// Stand-in for authlib's GameProfile: a player's account, here only its name.
package com.mojang.authlib;

public record GameProfile(String name) {
    public String getName() {
        return name;
    }
}
