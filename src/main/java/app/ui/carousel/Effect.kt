/*
 * These stateless effect kinds are chosen by scroll state in CarouselScrollListener.
 */
package app.ui.carousel

sealed class Effect {
    class ScaleEffect : Effect()
    class FadeEffect : Effect()
    class SlideEffect : Effect()
}
