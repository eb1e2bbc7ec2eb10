/*
 * Lets a player swap an elytra or chest armor held in the main hand with the item in the chest
 * slot by right-clicking it. The handler checks the side, the hand, the held item, the chest slot
 * and Curse of Binding in that order, and returns early without touching the event if any check
 * fails. Only a completed swap cancels the event.
 */
package asd.itamio.chestelytraswap.event;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class ChestElytraSwapEvents {

    @SubscribeEvent
    public void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        EntityPlayer player = event.getEntityPlayer();
        // Only act on the server side
        if (player == null || player.field_70170_p.field_72995_K) {
            return;
        }
        // Off-hand clicks are ignored, so only the main-hand stack is ever read or replaced.
        if (event.getHand() != EnumHand.MAIN_HAND) {
            return;
        }
        ItemStack heldStack = player.func_184586_b(EnumHand.MAIN_HAND);
        if (!isSwappableChestItem(heldStack)) {
            return;
        }
        ItemStack chestStack = player.func_184582_a(EntityEquipmentSlot.CHEST);
        // With an empty chest slot the event stays uncancelled, so the item's default right-click
        // behaviour runs instead.
        if (chestStack.func_190926_b()) {
            return;
        }
        // Outside creative mode, a chest item with the Curse of Binding stays on
        if (!player.field_71075_bZ.field_75098_d && EnchantmentHelper.func_190938_b(chestStack)) {
            return;
        }
        player.func_184201_a(EntityEquipmentSlot.CHEST, heldStack.func_77946_l());
        player.func_184611_a(EnumHand.MAIN_HAND, chestStack.func_77946_l());
        player.field_71069_bz.func_75142_b();
        // Cancelling with SUCCESS reports the click as handled and stops the item's own use action
        // from also running after the swap.
        event.setCanceled(true);
        event.setCancellationResult(EnumActionResult.SUCCESS);
    }

    private boolean isSwappableChestItem(ItemStack stack) {
        if (stack.func_190926_b()) {
            return false;
        }
        if (stack.func_77973_b() == Items.field_185160_cR) {
            return true;
        }
        // Armor qualifies only when its slot is CHEST, so helmets, leggings and boots return
        // false.
        if (stack.func_77973_b() instanceof ItemArmor) {
            ItemArmor armor = (ItemArmor) stack.func_77973_b();
            return armor.field_77881_a == EntityEquipmentSlot.CHEST;
        }
        return false;
    }
}
