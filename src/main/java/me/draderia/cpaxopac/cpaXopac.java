/*
 * Registers the single claims-backed protection provider with the common protection API when the
 * mod initialises.
 */
package me.draderia.cpaxopac;

import eu.pb4.common.protection.api.CommonProtection;

import net.fabricmc.api.ModInitializer;

public class cpaXopac implements ModInitializer {
	public static final String MOD_ID = "cpaxopac";
	@Override
	public void onInitialize() {
		CommonProtection.register(OPACProtectionProvider.id, OPACProtectionProvider.getInstance());
	}
}
