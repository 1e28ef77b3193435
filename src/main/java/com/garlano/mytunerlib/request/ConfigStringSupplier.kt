/*
 * Builds one of fourteen strings on demand by joining text pieces taken from a Labels holder, with
 * the piece sequence chosen by the index fixed at construction. Nothing is cached, so each invoke
 * reads the holder again and reflects its current pieces. The pieces come from the holder's
 * constants, its instance methods, its value properties and the static Labels.b.
 */
package com.garlano.mytunerlib.request

import java.util.Locale

/**
 * Fits anywhere a () -> String is expected, since it implements that function type directly.
 */
class ConfigStringSupplier(
    private val holder: Labels,
    private val caseIndex: Int,
) : () -> String {

    override fun invoke(): String {
        return when (caseIndex) {
            0 -> {
                val labels = holder
                // Locale.ROOT keeps uppercasing the same on every device locale, whereas Turkish
                // rules, for example, map i to a dotted capital.
                labels.constants.i.uppercase(Locale.ROOT) +
                        labels.constants.w +
                        labels.c() + labels.a() + labels.constants.g
            }
            1 -> {
                val labels = holder
                // Pieces are evaluated left to right at every call, mixing value properties, the
                // static Labels.b and instance methods.
                labels.g.value + Labels.b(labels) + labels.f.value +
                        labels.constants.f.uppercase(Locale.ROOT) +
                        labels.constants.n + labels.constants.l +
                        labels.a() + labels.constants.p + labels.d()
            }
            2 -> {
                val labels = holder
                labels.constants.r.uppercase(Locale.ROOT) +
                        labels.e() + labels.f() +
                        labels.constants.x + labels.constants.l +
                        labels.constants.g + labels.a() + labels.e()
            }
            3 -> {
                val labels = holder
                labels.constants.w.uppercase(Locale.ROOT) +
                        labels.constants.r + labels.constants.g + labels.constants.d +
                        labels.d() + labels.a() + labels.c()
            }
            4 -> {
                val labels = holder
                labels.constants.i +
                        labels.constants.n + labels.constants.w + labels.c() + labels.constants.k +
                        Labels.b(labels) + labels.c()
            }
            5 -> {
                val labels = holder
                // This is the longest recipe: literal dots split it into groups, and it ends with
                // a method on constants and the h value.
                labels.constants.f +
                        labels.f() + labels.constants.o + "." + labels.constants.j +
                        labels.f() + labels.f() + labels.constants.j + labels.constants.n +
                        labels.a() + "." + labels.constants.d + labels.constants.p +
                        labels.constants.g + labels.e() + labels.f() + labels.constants.l +
                        labels.constants.g + "." + labels.constants.j + labels.constants.o +
                        labels.c() + "." + labels.constants.e() + "." + labels.h.value
            }
            6 -> {
                val labels = holder
                labels.constants.j + labels.a() + labels.d()
            }
            7 -> {
                val labels = holder
                labels.b.value + labels.constants.f.uppercase(Locale.ROOT) +
                        labels.constants.w +
                        labels.e() + labels.e() + labels.a() +
                        labels.constants.p + labels.d() + Labels.b(labels)
            }
            8 -> {
                val labels = holder
                // This is the shortest recipe: two value properties joined with nothing between
                // them.
                labels.b.value + labels.h.value
            }
            9 -> {
                val labels = holder
                labels.b.value + labels.constants.n.uppercase(Locale.ROOT) +
                        labels.constants.d + labels.c() + labels.d() + Labels.b(labels)
            }
            10 -> {
                val labels = holder
                labels.e() + labels.a() + labels.constants.o + labels.f() +
                        labels.constants.x + labels.a()
            }
            11 -> {
                val labels = holder
                labels.d.value + Labels.b(labels) + labels.e.value
            }
            12 -> {
                val labels = holder
                labels.e() + labels.a() + labels.constants.s + labels.constants.w +
                        labels.a() + labels.c() + labels.d()
            }
            else -> {
                val labels = holder
                // This branch shares its shape with case 11, a value property then Labels.b then
                // the e value, and differs only in the first piece, c instead of d.
                labels.c.value + Labels.b(labels) + labels.e.value
            }
        }
    }
}
