/*
 * Animates a burst of red-packet bitmaps that spread out from a point and then fly one after
 * another along curved paths to a target point. startDisperse builds the packets and drives a
 * single animator through applyProgress. startGather is accepted only while state is 1 and starts
 * one staggered animator per packet, each moving its packet through updateFlyPath. Both phases
 * only change fields of the shared Packet list and call invalidate, and onDraw paints every
 * visible packet from those fields. Call setTarget before startGather, since every flight frame
 * reads target.
 */
package com.torrerix.page_step.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.torrerix.page_step.R
import kotlin.random.Random

class RedPacketFlyView : View {
    private val bitmap: Bitmap = BitmapFactory.decodeResource(resources, R.mipmap.redpacket)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    /**
     * Mutable per-packet drawing state: onDraw reads position, scale, rotation and alpha, while
     * startPosition and dispersePosition are the two ends of the dispersal line.
     */
    data class Packet(
        var position: PointF = PointF(0f, 0f),
        var startPosition: PointF = PointF(0f, 0f),
        var dispersePosition: PointF? = null,
        var scale: Float = 1f,
        var alpha: Int = 255,
        var rotation: Float = 0f,
        var flying: Boolean = false,
        var flyProgress: Float = 0f
    )

    private val packets = ArrayList<Packet>()
    private val target = PointF(0f, 0f)
    /**
     * Set by startDisperse and cleared only when the last gather animator ends, so a new burst is
     * refused until then.
     */
    private var running = false
    private val packetCount = 20

    private val disperseDuration = 800L
    private val flyDuration = 1000L

    private var state = 0 // 0:idle, 1:dispersing, 2:gathering

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    private var animator: ValueAnimator? = null
    private val flyAnimators = mutableListOf<ValueAnimator>()

    fun startDisperse(centerX: Float, centerY: Float, dispersionRadius: Float, onEnd: () -> Unit) {
        // A call made while a burst is running is ignored; otherwise the previous packets are
        // discarded.
        if (running) return
        running = true
        state = 1
        packets.clear()

        for (i in 0 until packetCount) {
            val packet = Packet().apply {
                position = PointF(centerX, centerY)
                startPosition = PointF(centerX, centerY)
                scale = 0f

                // Each end point is uniform over a square of side 2 × dispersionRadius around the
                // center; for example, center x 500, radius 100 and random 0.25 give 0.25 × 200 +
                // 500 − 100 = 450.
                dispersePosition = PointF(
                    Random.Default.nextFloat() * dispersionRadius * 2 + centerX - dispersionRadius,
                    Random.Default.nextFloat() * dispersionRadius * 2 + centerY - dispersionRadius
                )
            }
            packets.add(packet)
        }

        animator?.cancel()

        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = disperseDuration
            interpolator = AccelerateDecelerateInterpolator()

            addUpdateListener { animator ->
                val progress = animator.animatedValue as Float
                applyProgress(progress)
                invalidate()
            }

            addListener(object : AnimatorListenerAdapter() {
                // Also fires if the animator is cancelled; the packets stay at their dispersal
                // points until startGather moves them.
                override fun onAnimationEnd(animation: Animator) {
                    onEnd()
                }
            })

            start()
        }
    }

    /**
     * Interpolates each packet linearly from startPosition to dispersePosition while scale grows
     * from 0 to 1.2, rotation makes one full turn and alpha rises from 0 to 255; progress arrives
     * already eased by the interpolator.
     */
    private fun applyProgress(progress: Float) {
        packets.forEach { packet ->
            packet.dispersePosition?.let { dispersePos ->
                packet.position.x = packet.startPosition.x + (dispersePos.x - packet.startPosition.x) * progress
                packet.position.y = packet.startPosition.y + (dispersePos.y - packet.startPosition.y) * progress
                packet.scale = 1.2f * progress
                packet.rotation = 360f * progress
                packet.alpha = (255 * progress).toInt()
            }
        }
    }

    fun startGather(onEnd: () -> Unit) {
        if (state != 1) return
        state = 2

        flyAnimators.forEach { it.cancel() }
        flyAnimators.clear()

        packets.forEachIndexed { index, packet ->
            packet.flying = true

            val anim = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = flyDuration
                // Staggers departures by 80 ms per index, so with 20 packets the last one starts
                // at 1520 ms and the gather lasts about 2520 ms in all.
                startDelay = (index * 80L)
                interpolator = AccelerateDecelerateInterpolator()

                addUpdateListener { anim ->
                    packet.flyProgress = anim.animatedValue as Float
                    updateFlyPath(packet)
                    invalidate()
                }

                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Hides the packet, because updateFlyPath leaves alpha at 51 when t
                        // reaches 1.
                        packet.alpha = 0
                        packet.flying = false

                        // Only the end of the last-indexed packet's animator resets state and
                        // running and calls onEnd.
                        if (index == packets.size - 1) {
                            state = 0
                            running = false
                            onEnd()
                        }
                    }
                })
            }

            flyAnimators.add(anim)
            anim.start()
        }
    }

    fun cancelAnimations() {
        animator?.cancel()
        flyAnimators.forEach { it.cancel() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimations()
    }

    private fun updateFlyPath(packet: Packet) {
        val t = packet.flyProgress

        val path = Path()
        val from = packet.dispersePosition ?: packet.position // where the flight began
        path.moveTo(from.x, from.y)

        // 创建一条弧线轨迹
        val midX = from.x + (target.x - from.x) * 0.3f
        // The control point lies 30% of the way toward target horizontally and 300 px above the
        // start; for example, from (100, 800) to (600, 200) it is (250, 500).
        val midY = from.y - 300f

        path.quadTo(midX, midY, target.x, target.y)

        val pathMeasure = PathMeasure(path, false)
        val pathLength = pathMeasure.length
        val position = FloatArray(2)

        // Samples the point at fraction t of the arc length, so movement along the curve follows
        // the eased progress rather than the raw Bézier parameter.
        pathMeasure.getPosTan(pathLength * t, position, null)

        packet.position.x = position[0]
        packet.position.y = position[1]

        // Over the flight the packet shrinks from 1.2 to 0.7 and fades from 255 to 51.
        packet.scale = 1.2f - 0.5f * t
        packet.alpha = (255 * (1 - t * 0.8f)).toInt()

        // Adds a fixed 10 degrees per update instead of using t, so the total spin depends on how
        // many frames are produced.
        packet.rotation += 10f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Nothing is drawn once the bitmap has been recycled.
        if (bitmap.isRecycled) return

        val halfW = bitmap.width / 2f
        val halfH = bitmap.height / 2f

        packets.forEach { packet ->
            if (packet.alpha > 0) {
                canvas.save()
                // Translating first makes the scale and rotation act around the packet's position,
                // and the half-size offset centres the bitmap there.
                canvas.translate(packet.position.x, packet.position.y)
                canvas.scale(packet.scale, packet.scale)
                canvas.rotate(packet.rotation)

                paint.alpha = packet.alpha
                canvas.drawBitmap(bitmap, -halfW, -halfH, paint)

                canvas.restore()
            }
        }
    }

    /**
     * Sets the point where every flight path ends; it is read on each fly frame, so changing it
     * during a gather bends the remaining flights.
     */
    fun setTarget(x: Float, y: Float) {
        target.set(x, y)
        invalidate()
    }
}
