/*
 * Moves money between euro items and a bank balance on the server, on request from a client.
 * Action 0 deposits: it totals the value of every denomination item held, takes all of them,
 * credits the requested amount less a 2% fee, and pays back the surplus as items. Action 1
 * withdraws: it debits the amount plus 2% and hands out the requested amount as items. If the held
 * item is a company bank card tagged with LinkedCompany, both actions use that company's balance
 * instead of the player's. getValue and giveItem share one list of eight denominations, from 500
 * down to 1.
 */
package com.example.examplemod.network.packet;

import com.example.examplemod.ExampleMod;
import com.example.examplemod.server.CompanyManager;
import com.example.examplemod.server.EconomyService;
import com.example.examplemod.server.PhoneService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public record AtmActionPacket(int action, int amount) {

    /**
     * Writes action, then amount; decode must read them in this same order.
     */
    public static void encode(AtmActionPacket packet, FriendlyByteBuf buf) {
        buf.writeInt(packet.action());
        buf.writeInt(packet.amount());
    }

    public static AtmActionPacket decode(FriendlyByteBuf buf) {
        return new AtmActionPacket(buf.readInt(), buf.readInt());
    }

    /**
     * The work is queued with enqueueWork, which runs it on the server's main thread, and the
     * packet is marked handled at once. Action values other than 0 and 1 do nothing.
     */
    public static void handle(AtmActionPacket packet, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            ServerPlayer player = context.get().getSender();
            if (player == null)
                return;

            if (packet.action() == 0) {
                // Einzahlung (Cash Inventory -> Bankkonto)
                int req = packet.amount();
                // Zero or negative requests stop here, so every later step can assume a positive
                // amount.
                if (req <= 0)
                    return;

                // Gesamtes Spielergeld aus dem Inventar berechnen
                int totalCash = 0;
                // Sums face value times m_41613_() for every index below m_6643_(). Items for
                // which getValue returns 0 add nothing.
                for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                    ItemStack stack = player.m_150109_().m_8020_(i);
                    int val = getValue(stack.m_41720_());
                    if (val > 0) {
                        totalCash += val * stack.m_41613_();
                    }
                }

                if (totalCash < req) {
                    player.m_5661_(Component.m_237113_("§cNicht genug Bargeld im Inventar!"), true);
                    return;
                }

                // Bargeld zunächst komplett aus dem Inventar entfernen
                for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                    ItemStack stack = player.m_150109_().m_8020_(i);
                    // Every money stack is emptied, not just enough to cover the request, and the
                    // surplus comes back as change below. For example, holding one 500 item and
                    // depositing 120 takes the 500 and later returns 380.
                    if (getValue(stack.m_41720_()) > 0) {
                        stack.m_41774_(stack.m_41613_());
                    }
                }

                // 2% Einzahlungsgebühr abziehen
                double fee = req * 0.02;
                // The fee is 2% of the request and only the rest is credited: depositing 100 gives
                // a fee of 2.0 and a netDeposit of 98.0. The message still shows the full 100.
                double netDeposit = req - fee;

                ItemStack handItem = player.m_21205_();
                // The company route needs all three conditions: the held item is the company card,
                // it has a tag, and that tag has LinkedCompany. Otherwise the personal balance is
                // used.
                boolean isCompany = handItem.m_41720_() == ExampleMod.COMPANY_BANK_CARD.get()
                        && handItem.m_41782_()
                        && handItem.m_41783_().m_128441_("LinkedCompany");

                if (isCompany) {
                    String companyName = handItem.m_41783_().m_128461_("LinkedCompany");
                    CompanyManager.Company c = CompanyManager
                            .getCompany(companyName);
                    if (c != null) {
                        c.balance += netDeposit;
                        player.m_5661_(Component
                                .m_237113_(String.format("§aEingezahlt auf Firmenkonto (%s): %d EUR (%.2f EUR Gebühr)",
                                        companyName, req, fee)),
                                true);
                    } else {
                        player.m_5661_(Component.m_237113_("§cUnbekannte Firma!"), true);
                        req = 0; // alles Bargeld kommt als Wechselgeld zurück
                    }
                } else {
                    // Personal deposits go through EconomyService, and then syncBankBalance passes
                    // the new balance on through PhoneService.
                    EconomyService.addBalance(player, netDeposit);
                    PhoneService.syncBankBalance(player);
                    player.m_5661_(Component
                            .m_237113_(String.format("§aEingezahlt: %d EUR (%.2f EUR Gebühr)", req, fee)), true);
                }

                // Change is everything taken minus what was credited. When the company is unknown,
                // req is 0 here, so all the cash comes back.
                int change = totalCash - req;

                // Wechselgeld auszahlen
                if (change > 0) {
                    // Breaks the amount down from the largest denomination to the smallest, and
                    // each giveItem returns the rest for the next. For 380: no 500, then one each
                    // of 200, 100, 50, 20 and 10, which leaves 0.
                    change = giveItem(player, ExampleMod.EURO_500.get(), change, 500);
                    change = giveItem(player, ExampleMod.EURO_200.get(), change, 200);
                    change = giveItem(player, ExampleMod.EURO_100.get(), change, 100);
                    change = giveItem(player, ExampleMod.EURO_50.get(), change, 50);
                    change = giveItem(player, ExampleMod.EURO_20.get(), change, 20);
                    change = giveItem(player, ExampleMod.EURO_10.get(), change, 10);
                    change = giveItem(player, ExampleMod.EURO_5.get(), change, 5);
                    giveItem(player, ExampleMod.EURO_COIN.get(), change, 1);
                }

            } else if (packet.action() == 1) {
                // Auszahlung (Bankkonto -> Cash Inventory)
                int req = packet.amount();
                if (req <= 0)
                    return;

                ItemStack handItem = player.m_21205_();
                boolean isCompany = handItem.m_41720_() == ExampleMod.COMPANY_BANK_CARD.get()
                        && handItem.m_41782_() && handItem.m_41783_().m_128441_("LinkedCompany");
                String companyName = isCompany ? handItem.m_41783_().m_128461_("LinkedCompany") : null;
                CompanyManager.Company c = isCompany
                        ? CompanyManager.getCompany(companyName)
                        : null;
                // An unknown company reads as a balance of 0.0, so the check below refuses it,
                // since any positive request costs more than zero.
                double bal = isCompany ? (c != null ? c.balance : 0.0) : EconomyService.getBalance(player);

                // 2% Auszahlungsgebühr abziehen
                double fee = req * 0.02;
                // Withdrawals charge the fee on top: asking for 250 costs 255.0, and 250 is paid
                // out in items.
                double totalCost = req + fee;

                if (bal < totalCost) {
                    player.m_5661_(
                            Component.m_237113_(String.format("§cNicht genug Guthaben! (inkl. %.2f EUR Gebühr)", fee)),
                            true);
                    return;
                }

                int remaining = req;

                // Guthaben abziehen (Requested Amount + Fee)
                if (isCompany && c != null) {
                    // The balance is taken before any item is handed out.
                    c.balance -= totalCost;
                } else {
                    EconomyService.addBalance(player, -totalCost);
                    PhoneService.syncBankBalance(player);
                }

                // Bestmögliche Stückelung anhand des beantragten Betrags (ohne Gebühr)
                remaining = giveItem(player, ExampleMod.EURO_500.get(), remaining, 500);
                remaining = giveItem(player, ExampleMod.EURO_200.get(), remaining, 200);
                remaining = giveItem(player, ExampleMod.EURO_100.get(), remaining, 100);
                remaining = giveItem(player, ExampleMod.EURO_50.get(), remaining, 50);
                remaining = giveItem(player, ExampleMod.EURO_20.get(), remaining, 20);
                remaining = giveItem(player, ExampleMod.EURO_10.get(), remaining, 10);
                remaining = giveItem(player, ExampleMod.EURO_5.get(), remaining, 5);
                // The step of 1 always leaves 0, because any integer divides evenly by 1.
                remaining = giveItem(player, ExampleMod.EURO_COIN.get(), remaining, 1);

                player.m_5661_(
                        Component.m_237113_(String.format("§aAusgezahlt: %d EUR (%.2f EUR Gebühr)", req, fee)), true);
            }
        });
        context.get().setPacketHandled(true);
    }

    /**
     * Gives remaining / val items of one denomination, in stacks of at most 64, and returns
     * remaining % val. For example, 1730 with val 500 gives 3 items and returns 230, and 130 with
     * val 1 gives stacks of 64, 64 and 2. Below val, nothing is given and the input comes back
     * unchanged.
     */
    private static int giveItem(ServerPlayer player, Item item, int remaining, int val) {
        int count = remaining / val;
        if (count > 0) {
            while (count > 0) {
                int stackSize = Math.min(count, 64);
                player.m_150109_().m_150079_(new ItemStack(item, stackSize));
                count -= stackSize;
            }
            return remaining % val;
        }
        return remaining;
    }

    /**
     * Maps each denomination item to its face value and anything else to 0; both deposit loops use
     * this to tell money from other items.
     */
    private static int getValue(Item item) {
        if (item == ExampleMod.EURO_500.get())
            return 500;
        if (item == ExampleMod.EURO_200.get())
            return 200;
        if (item == ExampleMod.EURO_100.get())
            return 100;
        if (item == ExampleMod.EURO_50.get())
            return 50;
        if (item == ExampleMod.EURO_20.get())
            return 20;
        if (item == ExampleMod.EURO_10.get())
            return 10;
        if (item == ExampleMod.EURO_5.get())
            return 5;
        if (item == ExampleMod.EURO_COIN.get())
            return 1;
        return 0;
    }

}
