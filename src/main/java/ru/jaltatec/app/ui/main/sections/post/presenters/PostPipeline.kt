package ru.jaltatec.app.ui.main.sections.post.presenters

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import ru.jaltatec.app.core.networking.responses.Post

/**
 * Carries posts changed on another screen (reactions, unsubscribe) back to the feed. Only
 * subscribers present at the time of a change receive it. The process has one (DnevnikApp.postPipeline).
 */
class PostPipeline {
    private val postsSubject = PublishSubject.create<Post>()

    val posts: Observable<Post> get() = postsSubject

    fun postChanged(post: Post) {
        postsSubject.onNext(post)
    }
}
