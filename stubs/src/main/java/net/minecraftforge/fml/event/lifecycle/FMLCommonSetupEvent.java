// Stand-in for Forge: the setup step run on both sides.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent {}
