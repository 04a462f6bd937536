/*
 * Registers the operator-only /pharma command tree and handles player deaths, both through the
 * NeoForge event bus. The dose, status, clear and tolerance subcommands each resolve the calling
 * player and then read or replace that player's PharmaDoses and Physiology attachments. Dosing
 * goes through PharmacologyEngine.ingest. Clearing, whether from the command or from a death, goes
 * through one shared reset that swaps in fresh attachments, strips the related effects and calls
 * PharmacologyEngine.clearClientState.
 */
package com.belbetra.createbigpharma.command;

import com.belbetra.createbigpharma.pharma.Compound;
import com.belbetra.createbigpharma.pharma.DoseForm;
import com.belbetra.createbigpharma.pharma.PharmaDoses;
import com.belbetra.createbigpharma.pharma.PharmacologyEngine;
import com.belbetra.createbigpharma.pharma.Physiology;
import com.belbetra.createbigpharma.registry.PharmaAttachments;
import com.belbetra.createbigpharma.registry.PharmaEffects;
import com.belbetra.createbigpharma.registry.PharmaRegistries;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

/**
 * {@code /pharma} admin & debug commands — dose yourself, inspect plasma
 * levels, clear state, and set tolerance. Permission level 2 (operator).
 * Also clears a player's pharma state on death.
 */
@EventBusSubscriber(modid = "createbigpharma")
public class PharmaCommand {

    /**
     * Tab completion is built from the compound registry's keys at the moment of typing. The
     * argument itself is a plain resource id, so ids outside the registry still parse.
     */
    private static final SuggestionProvider<CommandSourceStack> COMPOUND_SUGGESTIONS =
            (ctx, builder) -> SharedSuggestionProvider.suggestResource(
                    ctx.getSource().registryAccess().registryOrThrow(PharmaRegistries.COMPOUND).keySet(),
                    builder);

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // The permission-2 check sits on the root literal, so it gates every branch. dose can end
        // after the compound (amount 1.0, pill), after the amount (pill), or after the form.
        // tolerance must be given both the compound and a value.
        event.getDispatcher().register(
                Commands.literal("pharma")
                        .requires(source -> source.hasPermission(2))

                        .then(Commands.literal("dose")
                                .then(Commands.argument("compound", ResourceLocationArgument.id())
                                        .suggests(COMPOUND_SUGGESTIONS)
                                        .executes(ctx -> dose(ctx.getSource(),
                                                ResourceLocationArgument.getId(ctx, "compound"), 1.0f, "pill"))
                                        .then(Commands.argument("amount", FloatArgumentType.floatArg(0.05f, 20f))
                                                .executes(ctx -> dose(ctx.getSource(),
                                                        ResourceLocationArgument.getId(ctx, "compound"),
                                                        FloatArgumentType.getFloat(ctx, "amount"), "pill"))
                                                .then(Commands.argument("form", StringArgumentType.word())
                                                        .suggests((c, b) -> SharedSuggestionProvider.suggest(
                                                                new String[]{"pill", "syrup", "injection", "inhaler"}, b))
                                                        .executes(ctx -> dose(ctx.getSource(),
                                                                ResourceLocationArgument.getId(ctx, "compound"),
                                                                FloatArgumentType.getFloat(ctx, "amount"),
                                                                StringArgumentType.getString(ctx, "form")))))))

                        .then(Commands.literal("status")
                                .executes(ctx -> status(ctx.getSource())))

                        .then(Commands.literal("clear")
                                .executes(ctx -> clear(ctx.getSource())))

                        .then(Commands.literal("tolerance")
                                .then(Commands.argument("compound", ResourceLocationArgument.id())
                                        .suggests(COMPOUND_SUGGESTIONS)
                                        .then(Commands.argument("value", FloatArgumentType.floatArg(0f, 1f))
                                                .executes(ctx -> setTolerance(ctx.getSource(),
                                                        ResourceLocationArgument.getId(ctx, "compound"),
                                                        FloatArgumentType.getFloat(ctx, "value")))))));
    }

    /**
     * getPlayer is null when the source is not a player, such as the server console; returning 0
     * then reports the command as failed. The amount has already been clamped to 0.05–20 by the
     * argument type.
     */
    private static int dose(CommandSourceStack source, ResourceLocation compound, float amount, String formName) {
        ServerPlayer player = source.getPlayer();
        if (player == null) return 0;
        // The form word is free text, so any unrecognised word (for example "patch") falls through
        // to PILL and never produces an error.
        DoseForm form = switch (formName) {
            case "syrup" -> DoseForm.SYRUP;
            case "injection" -> DoseForm.INJECTION;
            case "inhaler" -> DoseForm.INHALER;
            default -> DoseForm.PILL;
        };
        PharmacologyEngine.ingest(player, compound, amount, form);
        // The true flag also broadcasts the message to other operators and the log, since this
        // changes player state.
        source.sendSuccess(() -> Component.literal("Dosed %.2f of %s (%s)".formatted(amount, compound, form.getSerializedName())), true);
        return 1;
    }

    /**
     * Reads the attachments without changing them. Registry lookups only supply display names.
     */
    private static int status(CommandSourceStack source) {
        ServerPlayer player = source.getPlayer();
        if (player == null) return 0;
        PharmaDoses doses = player.getData(PharmaAttachments.DOSES);
        Physiology phys = player.getData(PharmaAttachments.PHYSIOLOGY);
        Registry<Compound> registry = PharmacologyEngine.compoundRegistry(player);

        if (doses.isEmpty()) {
            source.sendSuccess(() -> Component.literal("Bloodstream clean."), false);
        }

        // Aggregate plasma/absorbing per compound id for a tidier readout.
        Map<ResourceLocation, float[]> summed = new LinkedHashMap<>();
        // Several entries for the same compound fold into one line. Plasma values of 0.3 and 0.5
        // show as plasma 0.80, and gut amounts are reported as "absorbing". LinkedHashMap keeps
        // the compounds in the order they were first seen.
        for (PharmaDoses.DoseEntry dose : doses.entries()) {
            float[] acc = summed.computeIfAbsent(dose.compound, k -> new float[2]);
            acc[0] += dose.plasma;
            acc[1] += dose.gut;
        }

        summed.forEach((id, acc) -> {
            // An id that is not in the registry has no definition, so the raw id string is shown
            // instead.
            Compound def = registry.get(id);
            String name = def != null ? def.displayName() : id.toString();
            // Tolerance and addiction are shown as percentages of a 0–1 fraction, so 0.25 prints
            // as 25%.
            source.sendSuccess(() -> Component.literal("%s: plasma %.2f, absorbing %.2f, tolerance %.0f%%, addiction %.0f%%".formatted(
                    name, acc[0], acc[1], phys.toleranceOf(id) * 100f, phys.addictionOf(id) * 100f)), false);
        });
        return 1;
    }

    private static int clear(CommandSourceStack source) {
        ServerPlayer player = source.getPlayer();
        if (player == null) return 0;
        clearPlayerSystem(player);
        source.sendSuccess(() -> Component.literal("Cleared all doses, physiology, and active effects."), true);
        return 1;
    }

    /**
     * Non-player entities and client-side player instances fail the ServerPlayer check and are
     * ignored.
     */
    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        clearPlayerSystem(player);
    }

    /**
     * New PharmaDoses and Physiology objects replace the old ones outright, so no entry, tolerance
     * or addiction value survives. Vanilla confusion is removed along with the mod's own
     * organ-strain and withdrawal effects.
     */
    private static void clearPlayerSystem(ServerPlayer player) {
        player.setData(PharmaAttachments.DOSES, new PharmaDoses());
        player.setData(PharmaAttachments.PHYSIOLOGY, new Physiology());
        player.removeEffect(PharmaEffects.ORGAN_STRAIN);
        player.removeEffect(PharmaEffects.WITHDRAWAL);
        player.removeEffect(MobEffects.CONFUSION);
        PharmacologyEngine.clearClientState(player);
    }

    /**
     * The value argument is limited to 0–1, matching the fraction that status prints as a
     * percentage.
     */
    private static int setTolerance(CommandSourceStack source, ResourceLocation compound, float value) {
        ServerPlayer player = source.getPlayer();
        if (player == null) return 0;
        Physiology phys = player.getData(PharmaAttachments.PHYSIOLOGY);
        phys.setTolerance(compound, value);
        // The object changed in place is written back through setData rather than relying on the
        // mutation alone.
        player.setData(PharmaAttachments.PHYSIOLOGY, phys);
        source.sendSuccess(() -> Component.literal("Tolerance of " + compound + " set to " + value), true);
        return 1;
    }
}
