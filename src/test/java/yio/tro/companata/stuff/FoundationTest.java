/*
 * Unit tests for animation and utility primitives, each driving its object with repeated move()
 * calls, one per tick, and checking the values that result. FactorYio motions must end exactly at
 * 1 or 0, survive being reversed midway and stop on reset, and slower destroy speeds must take
 * longer. RepeatYio must act once per period, an object pool must hand back a freed object reset
 * before making new ones, and DynamicPosition must glide from where it is drawn to a new target.
 * No state is shared between tests; each builds its own objects.
 */
package yio.tro.companata.stuff;

import org.junit.jupiter.api.Test;

import yio.tro.companata.game.gameplay.DynamicPosition;
import yio.tro.companata.stuff.factor_yio.FactorYio;
import yio.tro.companata.stuff.object_pool.ObjectPoolYio;

import static org.junit.jupiter.api.Assertions.*;

class FoundationTest {

    /** Ticks until move() reports rest; fails if the motion never ends. */
    private static int run(FactorYio f) {
        // The cap of 100,000 ticks turns a motion that never ends into a test failure instead of a
        // hung run.
        int ticks = 0;
        while (f.move()) assertTrue(++ticks < 100_000, "motion never ends");
        return ticks;
    }


    @Test
    void factorEndsExactlyWithFlagsAndRests() {
        // Motion types 0, 1, 3 and 6 are each checked, reusing one object through appear,
        // reversal, destroy and reset in a single pass.
        for (int type : new int[]{0, 1, 3, 6}) {
            FactorYio f = new FactorYio();
            assertFalse(f.move(), "at rest before any order");
            f.appear(type, 1);
            assertTrue(f.isInAppearState() && !f.isInDestroyState());
            assertTrue(run(f) > 3, "appear takes several ticks, type " + type);
            assertEquals(1.0, f.get(), 0, "appear ends at exactly 1, type " + type);
            assertFalse(f.move());

            f.destroy(type, 1);
            f.move();
            f.move();
            // After two destroy ticks the factor sits between 0 and 1, so this checks reversal
            // from a midway value rather than from an end.
            f.appear(type, 1); // turned back midway, then destroyed again
            assertTrue(f.isInAppearState() && !f.isInDestroyState());
            assertTrue(f.move(), "moving");
            f.destroy(type, 1);
            assertTrue(f.isInDestroyState() && !f.isInAppearState());
            assertTrue(run(f) > 3);
            assertEquals(0.0, f.get(), 0, "destroy ends at exactly 0, type " + type);

            f.appear(type, 1);
            f.move();
            f.reset();
            assertEquals(0.0, f.get(), 0);
            assertFalse(f.isInAppearState() || f.isInDestroyState());
            assertFalse(f.move(), "reset stops the motion");
        }
    }


    @Test
    void fuseBurnsForSeveralSecondsSlowestLongest() {
        int[] ticks = new int[3];
        // Each run destroys from 1; at the fastest speed it must still take at least 180 ticks,
        // and ticks must strictly fall as speed rises.
        double[] speeds = {0.01, 0.02, 0.04}; // Fuse: slow, normal, fast
        for (int i = 0; i < 3; i++) {
            FactorYio f = new FactorYio();
            f.setValue(1);
            f.destroy(0, speeds[i]);
            ticks[i] = run(f);
            assertEquals(0.0, f.get(), 0);
        }
        assertTrue(ticks[2] >= 180, "fast auction lasts " + ticks[2] + " ticks");
        assertTrue(ticks[0] > ticks[1] && ticks[1] > ticks[2], "slow must last longest");
    }


    @Test
    void repeatActsOnceEveryPeriod() {
        int[] calls = {0};
        RepeatYio<Object> repeat = new RepeatYio<Object>(null, 5) {
            @Override
            public void performAction() {
                calls[0]++;
            }
        };
        // Integer division gives the expected count: no calls after moves 1 to 4, one after move
        // 5, four after move 23 (acting at 5, 10, 15, 20).
        for (int i = 1; i <= 23; i++) {
            repeat.move();
            assertEquals(i / 5, calls[0], "after " + i + " moves");
        }
    }


    @Test
    void poolReusesFreedObjectsResetAndMakesOthers() {
        int[] made = {0};
        ObjectPoolYio<CircleYio> pool = new ObjectPoolYio<CircleYio>() {
            @Override
            public CircleYio makeNewObject() {
                made[0]++;
                return new CircleYio();
            }
        };
        CircleYio a = pool.getNext();
        a.set(5, 6, 7);
        a.setAngle(1);
        // Returning the object lets the next getNext give it back; a zero sum of radius, angle and
        // both centre coordinates shows all were cleared.
        pool.add(a);
        CircleYio again = pool.getNext();
        assertSame(a, again);
        assertEquals(0, again.radius + again.angle + again.center.x + again.center.y, 0, "reused object is reset");
        // The pool is empty again, so b comes from makeNewObject, bringing the count of made
        // objects to two.
        CircleYio b = pool.getNext();
        assertNotSame(a, b);
        assertEquals(2, made[0]);
    }


    @Test
    void dynamicPositionGlidesToTarget() {
        DynamicPosition d = new DynamicPosition();
        d.setUpSpawn(10, 20, 5);
        // Twenty ticks let the spawn motion run before the first relocation.
        for (int i = 0; i < 20; i++) d.move();
        d.set(100, 20);
        for (int i = 0; i < 6; i++) d.move(); // midway
        float x = d.viewPosition.center.x;
        // Retargeting mid-glide must move x by less than 30 units on the next tick, so the glide
        // starts from the drawn point instead of jumping.
        d.set(300, -40, 12);
        d.move();
        assertEquals(x, d.viewPosition.center.x, 30, "glides on from where it is drawn");
        for (int i = 0; i < 600 && d.relocationFactor.get() < 1; i++) d.move();
        assertEquals(1.0, d.relocationFactor.get(), 0, "robots wait for exactly 1");
        assertEquals(300, d.viewPosition.center.x, 1e-3);
        assertEquals(-40, d.viewPosition.center.y, 1e-3);
        assertEquals(12, d.viewPosition.radius, 1e-3);
    }
}
