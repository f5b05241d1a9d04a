/*
 * Item that works as an identity card, storing its data in the stack's tag under keys that start
 * with "Ausweis". Using it while m_5776_ is false fills an empty card from the player's
 * CharacterManager record and sets AusweisLocked; with no record, it sends that player an
 * OpenCharacterCreationPacket. Using it while m_5776_ is true opens AusweisScreen, but only for a
 * stack already marked AusweisLocked. The tooltip method reads the same keys to show the holder
 * and owner names.
 */
package com.example.examplemod;

import com.example.examplemod.client.AusweisScreen;
import com.example.examplemod.network.NetworkHandler;
import com.example.examplemod.network.packet.OpenCharacterCreationPacket;
import com.example.examplemod.server.CharacterManager;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class PersonalausweisItem extends Item {

    public PersonalausweisItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (!level.m_5776_()) {
            // Ausweis gilt als leer, solange kein Name eingetragen ist
            boolean isEmpty = !stack.m_41782_()
                    || !stack.m_41783_().m_128441_("AusweisName")
                    || stack.m_41783_().m_128461_("AusweisName").isBlank();

            // A card that already has a non-blank AusweisName is skipped, so using a filled card
            // again never overwrites its data.
            if (isEmpty && player instanceof ServerPlayer sp) {
                if (CharacterManager.hasCharacter(sp.m_20148_())) {
                    CharacterManager.Character ch = CharacterManager.getCharacter(sp.m_20148_());
                    // NBT direkt setzen
                    stack.m_41784_().m_128359_("AusweisVorname",   ch.vorname);
                    stack.m_41784_().m_128359_("AusweisName",      ch.nachname);
                    stack.m_41784_().m_128359_("AusweisOwnerName", sp.m_36316_().getName());
                    stack.m_41784_().m_128359_("AusweisOwnerUUID", sp.m_20148_().toString());
                    stack.m_41784_().m_128405_("AusweisAlter", ch.alter);
                    // AusweisLocked is the only flag the other branch checks before opening the
                    // screen, so a card without it can never be opened.
                    stack.m_41784_().m_128379_("AusweisLocked", true);

                    sp.m_213846_(Component.m_237113_(
                            "§aPersonalausweis auf deinen Charakter ausgestellt."));
                } else {
                    // Kein Charakter → Erstellung öffnen
                    NetworkHandler.sendToPlayer(sp, new OpenCharacterCreationPacket());
                }
            }
        } else {
            // An empty tag, or one written without AusweisLocked, does nothing here.
            boolean isFilled = stack.m_41782_() && stack.m_41783_().m_128471_("AusweisLocked");
            if (isFilled) {
                AusweisScreen.open(stack);
            }
        }

        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
                                List<Component> tooltip, TooltipFlag flag) {
        if (stack.m_41782_()) {
            String n  = stack.m_41783_().m_128461_("AusweisName");
            String v  = stack.m_41783_().m_128461_("AusweisVorname");
            String on = stack.m_41783_().m_128461_("AusweisOwnerName");
            // The holder line appears if either part of the name is set, so a card with only a
            // surname shows "Inhaber: " followed by a space and the surname.
            if (!n.isBlank() || !v.isBlank()) {
                tooltip.add(Component.m_237113_("§7Inhaber: §f" + v + " " + n));
            }
            if (!on.isBlank()) {
                tooltip.add(Component.m_237113_("§7MC-Name: §b" + on));
            }
        }
        // This line is added whether or not the stack has a tag, so even a blank card shows it.
        tooltip.add(Component.m_237113_("§8Gemeinde Moorbach – Offizieller Personalausweis"));
    }
}
