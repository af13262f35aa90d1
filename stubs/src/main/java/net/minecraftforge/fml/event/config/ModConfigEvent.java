// Stand-in for Forge: a mod's config file was loaded or reloaded.
package net.minecraftforge.fml.event.config;

public class ModConfigEvent {}
