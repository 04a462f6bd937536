package com.belbetra.createbigpharma.client.machine;

import com.belbetra.createbigpharma.CreateBigPharma;
import com.belbetra.createbigpharma.content.machine.KineticMachineBlock;
import com.belbetra.createbigpharma.content.machine.KineticMachineBlockEntity;
import com.belbetra.createbigpharma.content.machine.PharmaMachine;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.simibubi.create.content.kinetics.base.IRotate;
import com.simibubi.create.content.kinetics.base.KineticBlockEntityRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.data.ModelData;

/**
 * Renders the shaft of every kinetic machine and moves the machine's separate part model (spin or
 * oscillation around a pivot), driven by the machine's speed.
 */
public class MachinePartRenderer implements BlockEntityRenderer<KineticMachineBlockEntity> {

  private enum Motion {
    SPIN_Y,       // rotate around Y at the part's pivot
    SPIN_X,       // rotate around X at the part's pivot
    OSC_Y,        // vertical back-and-forth in Y
    TILT_SPIN_Y,  // tilt forward on X, then spin on Y
    /** Turns with the shaft, about the shaft axis. */
    SHAFT_SPIN
  }

  /**
   * A moving part. Pivots are in rotated-block frame coordinates / 16 (0..1), so the same value
   * works on every facing. {@code speedFactor} scales this part's motion relative to the machine's
   * speed.
   */
  private record Part(ModelResourceLocation model, Motion motion,
                      float px, float py, float pz, float speedFactor,
                      float amplitude, float tiltDeg) {
    /**
     * Pivots are given in sixteenths: 8 becomes 0.5, the block centre.
     */
    static Part spinY(String partModel, float pivotX16, float pivotZ16, float speedFactor) {
      return new Part(id(partModel), Motion.SPIN_Y, pivotX16 / 16f, 0f, pivotZ16 / 16f, speedFactor, 0f, 0f);
    }

    static Part spinX(String partModel, float pivotY16, float pivotZ16, float speedFactor) {
      return new Part(id(partModel), Motion.SPIN_X, 0f, pivotY16 / 16f, pivotZ16 / 16f, speedFactor, 0f, 0f);
    }

    static Part oscY(String partModel, float amplitude16, float speedFactor) {
      return new Part(id(partModel), Motion.OSC_Y, 0f, 0f, 0f, speedFactor, amplitude16 / 16f, 0f);
    }

    static Part tiltSpinY(String partModel, float px16, float py16, float pz16, float tiltDeg, float speedFactor) {
      return new Part(id(partModel), Motion.TILT_SPIN_Y, px16 / 16f, py16 / 16f, pz16 / 16f, speedFactor, 0f, tiltDeg);
    }

    static Part shaftSpin(String partModel) {
      return new Part(id(partModel), Motion.SHAFT_SPIN, 0f, 0f, 0f, 1f, 0f, 0f);
    }
  }

  private static ModelResourceLocation id(String name) {
    return ModelResourceLocation.standalone(
        CreateBigPharma.asResource("block/" + name));
  }

  // Shaft pieces drawn on every machine: the rod, and a collar on each attached side.
  private static final ModelResourceLocation SHAFT_ROD = id("part_shaft_rod");
  private static final ModelResourceLocation SHAFT_COLLAR = id("part_shaft_collar");

  private static final Map<PharmaMachine, Part> PARTS = new EnumMap<>(PharmaMachine.class);

  static {
    PARTS.put(PharmaMachine.FERMENTATION_VAT, Part.spinY("part_vat", 8f, 8f, 1.0f));
    PARTS.put(PharmaMachine.CRYSTALLIZER, Part.spinY("part_crystal", 8f, 8f, 0.25f));
    PARTS.put(PharmaMachine.PILL_PRESS, Part.oscY("part_press", 1.4f, 1.5f));
    PARTS.put(PharmaMachine.DISTILLATION_COLUMN, Part.spinY("part_column", 8f, 8f, 0.5f));
    PARTS.put(PharmaMachine.CENTRIFUGE, Part.spinY("part_domed_drum", 8f, 8f, 3.0f));
    PARTS.put(PharmaMachine.COATING_DRUM, Part.shaftSpin("part_tilted_drum"));
    // The roller pivot is y = 11.55 / 16 ≈ 0.722 and z = 11 / 16 = 0.6875.
    PARTS.put(PharmaMachine.PACKAGING_MACHINE, Part.spinX("part_roller", 11.55f, 11f, 1.0f));
    PARTS.put(PharmaMachine.ANALYZER, Part.spinY("part_scanner", 8f, 6f, 0.5f));
    PARTS.put(PharmaMachine.SYNTHESIS_CHAMBER, Part.spinY("part_sphere", 8f, 8f, 1.0f));
    PARTS.put(PharmaMachine.EXTRACTOR, Part.spinY("part_hopper", 8f, 8f, 2.0f));
  }

  /** Every model this renderer draws. */
  public static Collection<ModelResourceLocation> partModels() {
    // This picks up every part model, so a new Part needs no change here, but a new shaft piece
    // must be added by hand.
    List<ModelResourceLocation> out = new ArrayList<>(
        PARTS.values().stream().map(Part::model).toList());
    out.add(SHAFT_ROD);
    out.add(SHAFT_COLLAR);
    return out;
  }

  /**
   * The constructor has the shape the provider needs. The context is not used.
   */
  public MachinePartRenderer(BlockEntityRendererProvider.Context ctx) {
  }

  @Override
  public void render(KineticMachineBlockEntity be, float partialTick, PoseStack ps,
                     MultiBufferSource buffer, int light, int overlay) {
    // Game time is needed below, so nothing is drawn before the entity has a level.
    if (be.getLevel() == null) {
      return;
    }
    BlockState state = be.getBlockState();
    // Shaft axis and its current angle, as Create's kinetic renderers compute it.
    Direction.Axis shaftAxis = state.getBlock() instanceof IRotate rot ? rot.getRotationAxis(state) : null;
    // A block that is not IRotate gets no shaft, no collars and no SHAFT_SPIN part.
    float shaftAngle = shaftAxis == null ? 0f
        : KineticBlockEntityRenderer.getAngleForBe(be, be.getBlockPos(), shaftAxis);
    if (shaftAxis != null) {
      renderShaft(be, shaftAxis, shaftAngle, ps, buffer, light, overlay);
    }
    // A machine with no entry here draws only its shaft.
    Part part = PARTS.get(be.machine());
    if (part == null) {
      return;
    }
    BakedModel model = Minecraft.getInstance().getModelManager().getModel(part.model());
    // Parts centred on the shaft turn with the shaft angle and skip the facing yaw.
    if (part.motion() == Motion.SHAFT_SPIN) {
      if (shaftAxis != null) {
        drawSpun(be, model, shaftAxis, shaftAngle, false, ps, buffer, light, overlay);
      }
      return;
    }
    // Other parts derive their angle from game time and the machine's speed.
    double time = be.getLevel().getGameTime() + partialTick;
    // The 0.3 turns speed into degrees per tick at one turn per minute per unit of speed. For
    // example, speed 32 at factor 1 gives 9.6° per tick, which is 192° per second, or 32 rpm. The
    // % 360 keeps the value small before the float cast. A negative speed gives an angle in (-360,
    // 0], so the part turns the other way.
    float angle = (float) ((time * be.getSpeed() * 0.3 * part.speedFactor()) % 360);
    // This is popped at the end of the method. The returns above come before the push, so the
    // stack stays balanced.
    ps.pushPose();
    // Yaw into the block's facing frame, then apply the part's motion around its pivot.
    Direction facing = be.getBlockState().getValue(KineticMachineBlock.HORIZONTAL_FACING);
    // toYRot gives south 0, west 90, north 180, east 270. Adding 180 makes north 0, so a
    // north-facing machine needs no yaw.
    float facingYRot = (facing.toYRot() + 180f) % 360f;
    if (facingYRot != 0f) {
      ps.translate(0.5, 0.5, 0.5);
      ps.mulPose(Axis.YP.rotationDegrees(-facingYRot));
      ps.translate(-0.5, -0.5, -0.5);
    }
    switch (part.motion()) {
      case SPIN_Y -> {
        ps.translate(part.px(), 0f, part.pz());
        ps.mulPose(Axis.YP.rotationDegrees(angle));
        ps.translate(-part.px(), 0f, -part.pz());
      }
      case SPIN_X -> {
        ps.translate(0f, part.py(), part.pz());
        ps.mulPose(Axis.XP.rotationDegrees(angle));
        ps.translate(0f, -part.py(), -part.pz());
      }
      // The part moves up and down by ±amplitude, one full cycle per 360° of angle. For the press
      // that is 1.4 / 16 = ±0.0875 blocks.
      case OSC_Y -> ps.translate(0f, Mth.sin(angle * Mth.DEG_TO_RAD) * part.amplitude(), 0f);
      case TILT_SPIN_Y -> {
        ps.translate(part.px(), part.py(), part.pz());
        ps.mulPose(Axis.XP.rotationDegrees(part.tiltDeg()));
        ps.mulPose(Axis.YP.rotationDegrees(angle));
        ps.translate(-part.px(), -part.py(), -part.pz());
      }
      case SHAFT_SPIN -> {
        // handled above — unreachable here.
      }
    }
    draw(be, model, ps, buffer, light, overlay);
    ps.popPose();
  }

  /**
   * Draws the rod spun about the shaft axis, plus a collar on each side along that axis where the
   * neighbour has a shaft facing this block.
   */
  private void renderShaft(KineticMachineBlockEntity be, Direction.Axis axis, float angle,
                           PoseStack ps, MultiBufferSource buffer, int light, int overlay) {
    drawSpun(be, model(SHAFT_ROD), axis, angle, false, ps, buffer, light, overlay);
    // Collars on any side other than the one the model is built for are turned around.
    Direction modelSide = axis == Direction.Axis.X ? Direction.EAST : Direction.NORTH;
    for (Direction side : Direction.values()) {
      // Only the two sides along the shaft axis can get a collar, and only when the neighbour's
      // shaft points back at this block.
      if (side.getAxis() == axis && shaftAttached(be, side)) {
        drawSpun(be, model(SHAFT_COLLAR), axis, angle, side != modelSide, ps, buffer, light, overlay);
      }
    }
  }

  private static BakedModel model(ModelResourceLocation id) {
    return Minecraft.getInstance().getModelManager().getModel(id);
  }

  private void drawSpun(KineticMachineBlockEntity be, BakedModel model, Direction.Axis axis,
                        float angle, boolean flip180, PoseStack ps, MultiBufferSource buffer,
                        int light, int overlay) {
    ps.pushPose();
    ps.translate(0.5, 0.5, 0.5);
    // The shaft angle is in radians, unlike the part angles in degrees. A 90° yaw lays the model's
    // X axis along world -Z, so turning by -angle about it turns by +angle about world Z.
    if (axis == Direction.Axis.Z) {
      ps.mulPose(Axis.YP.rotationDegrees(90f));
      ps.mulPose(Axis.XP.rotation(-angle));
    } else {
      ps.mulPose(Axis.XP.rotation(angle));
    }
    // The flip comes after the spin, so a flipped collar still turns with the rod.
    if (flip180) {
      // Half a turn about Y so the model faces the other end.
      ps.mulPose(Axis.YP.rotationDegrees(180f));
    }
    ps.translate(-0.5, -0.5, -0.5);
    draw(be, model, ps, buffer, light, overlay);
    ps.popPose();
  }

  /** Whether the neighbour on that side is a kinetic block with a shaft pointing at this block. */
  private static boolean shaftAttached(KineticMachineBlockEntity be, Direction side) {
    Level level = be.getLevel();
    if (level == null) {
      return false;
    }
    BlockPos neighbour = be.getBlockPos().relative(side);
    BlockState state = level.getBlockState(neighbour);
    // side.getOpposite() is the neighbour's face that touches this block.
    return state.getBlock() instanceof IRotate rot
        && rot.hasShaftTowards(level, neighbour, state, side.getOpposite());
  }

  private static void draw(KineticMachineBlockEntity be, BakedModel model, PoseStack ps,
                           MultiBufferSource buffer, int light, int overlay) {
    // Drawn in the cutout layer with a white tint and no model data.
    Minecraft.getInstance().getBlockRenderer().getModelRenderer().renderModel(ps.last(),
        buffer.getBuffer(RenderType.cutout()), be.getBlockState(), model, 1.0f, 1.0f, 1.0f,
        light, overlay, ModelData.EMPTY, RenderType.cutout());
  }
}
